/*
 * Grid adapter for media attached to a question form. Each dataList entry is either a path
 * containing "default", shown as the add button, or a path shown as a thumbnail with a delete
 * button. listType selects the badge icon: none for 1, a video icon for 2, an audio icon for 3. It
 * also selects which AskQuestionFragment delete method receives the row position. Count and item
 * come from videoThumbnail when it has entries, otherwise from dataList.
 */
package com.evmeto.news.political.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.political.ui.AskQuestionFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class PoliticalGridImageAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> dataList = new ArrayList<>();
    private ArrayList<String> videoThumbnail = new ArrayList<>();
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private AskQuestionFragment fragment;
    private int listType;

    public PoliticalGridImageAdapter(Context context, ArrayList<String> dataList, AskQuestionFragment fragment, int listType) {
        this.mContext = context;

        this.dataList = dataList;
        this.fragment = fragment;
        this.listType = listType;
    }

    @Override
    public int getCount() {
        return videoThumbnail.size() > 0 ? videoThumbnail.size() : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoThumbnail.size() > 0 ? videoThumbnail.get(position) : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated anew with no parent for every call; convertView is ignored, so the holder is
        // never reused.
        convertView = View.inflate(mContext, R.layout.political_item_grid_img, null);

        ViewHolder viewHolder = new ViewHolder();

        viewHolder.imageview = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
        viewHolder.icon_video = (ImageView) convertView.findViewById(R.id.row_video);
        viewHolder.image_delete = (ImageView) convertView.findViewById(R.id.image_delete);

        String path = "";

        // 路径含 default 的是添加按钮占位项
        if(dataList.get(position).contains("default")){
            if (viewHolder.imageview != null) {
                viewHolder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
            }
        }else {
            if (position < dataList.size()) {
                String type = Uri.parse(dataList.get(position)).getScheme();
                if (TextUtils.isEmpty(type)) {
                    path = "file://" + dataList.get(position);
                    Glide.with(mContext)
                            .load(path)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_big_11)
                            .into(viewHolder.imageview);
                    // When the app-wide gray flag is on, a color filter turns the thumbnail gray.
                    if (ReaderApplication.getInstace().isOneKeyGray) {
                        ColorFilterUtils.setImageView2Gray(viewHolder.imageview);
                    }

                } else {
                    viewHolder.imageview.setImageResource(R.drawable.holder_big_11);
                }
            }
        }

        // Only real media entries get the delete button and badge. The placeholder's button is
        // INVISIBLE, which still reserves its space in the cell.
        if (!dataList.get(position).contains("default")) {
            viewHolder.image_delete.setVisibility(View.VISIBLE);
            if (listType == 3) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.political_audio);
                viewHolder.icon_video.setImageDrawable(drawable);
            } else if (listType == 2) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.political_video);
                viewHolder.icon_video.setImageDrawable(drawable);
            }

            // listType 1 hides the badge; any other value shows it, even a value that set no
            // drawable above.
            if (listType != 1) {
                viewHolder.icon_video.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icon_video.setVisibility(View.GONE);
            }
        } else {
            viewHolder.image_delete.setVisibility(View.INVISIBLE);
        }
        // The listener is attached even to the placeholder's hidden button. It does nothing
        // without a fragment or for a listType other than 1 to 3, and otherwise passes the
        // position captured at bind time.
        viewHolder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    if (listType == 1) {
                        fragment.deleteImage(position);
                    } else if (listType == 2) {
                        fragment.deleteVideo(position);
                    } else if (listType == 3) {
                        fragment.deleteAudio(position);
                    }
                }
            }
        });
        return convertView;
    }

    public void setFragment(Fragment fragment) {
        // The cast throws ClassCastException for any other Fragment type; null is accepted and
        // turns delete clicks into no-ops.
        this.fragment = (AskQuestionFragment) fragment;
    }

    public void setListType(int listType) {
        // No refresh here; the new type takes effect on the next getView call.
        this.listType = listType;
    }

    /**
     * Filled by findViewById in getView and discarded after each bind, since it is not stored as a
     * tag.
     */
    static class ViewHolder {
        ImageView imageview;
        ImageView icon_video;
        ImageView image_delete;
    }
}
