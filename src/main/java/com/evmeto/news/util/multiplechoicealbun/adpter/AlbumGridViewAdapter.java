/*
 * Backs a grid of selectable photo or video cells, each pairing an image with a tinted checkbox.
 * getView loads each path through Glide, or shows a static drawable for entries containing
 * "default". It then sets the checkbox's checked state and tint from the selection list the caller
 * passed in. Checkbox clicks go to this adapter's onClick, which reads the position stored in the
 * checkbox tag. It forwards the new state to the picture listener or, in video mode, to the second
 * listener together with the matching thumbnail path. The lists are held by reference, not copied,
 * so changes the caller makes to them appear on the next bind.
 */
package com.evmeto.news.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.util.BitmapUtil;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * 选择图片、视频的Adapter
 */
public class AlbumGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private ArrayList<String> dataList = new ArrayList<String>();
    /**
     * Paths currently chosen. Only the picture constructor sets this, so in video mode it stays
     * the empty list created here and every checkbox binds unchecked.
     */
    private ArrayList<String> selectedDataList = new ArrayList<String>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener2 mOnItemClickListener2;

    /**
     * Parallel to dataList by index in video mode. When it is non-empty, getView shows the
     * thumbnail from this list instead of the dataList path.
     */
    private ArrayList<String> videoThumbnailPath = new ArrayList<String>();

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Decides whether onClick tries the picture listener first. It is true unless the
     * four-argument constructor passes false.
     */
    private boolean isPic = true;

    /**
     * Accent color read once at construction. In every tint list built below, the first argument
     * is gray when the box is unchecked and this color when it is checked.
     */
    int dialogColor = ReaderApplication.getInstace().dialogColor;

    /**
     * Picture mode: selectedDataList is the caller's live selection, used to restore checkbox
     * states whenever a cell is rebound.
     */
    public AlbumGridViewAdapter(Context c, ArrayList<String> dataList, ArrayList<String> selectedDataList) {
        super();
        mContext = c;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;

        isPic = true;// 图片
    }

    /**
     * Video mode: no selection list is given. videoThumbnailPath must line up with dataList by
     * index, because getView and onClick both read it at the same position.
     */
    public AlbumGridViewAdapter(Context c, ArrayList<String> dataList, ArrayList<String> videoThumbnailPath, boolean isPic) {
        super();
        mContext = c;
        this.dataList = dataList;
        this.videoThumbnailPath = videoThumbnailPath;

        this.isPic = isPic;// 视频
    }

    /**
     * 更新视图
     *
     * @param dataList           数据集合
     * @param videoThumbnailPath 视频缩略图路径集合
     */
    public void setDataList(ArrayList<String> dataList, ArrayList<String> videoThumbnailPath) {
        this.dataList = dataList;
        this.videoThumbnailPath = videoThumbnailPath;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells instead of throwing.
        return this.dataList == null ? 0 : dataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the root's layout params resolve
            // against the grid without adding the view to it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.select_pic_check);
            holder.checkBox.setSupportButtonTintList(BitmapUtil.createColorStateList(Color.GRAY, dialogColor, dialogColor, dialogColor));

            // The holder is kept in the tag so recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String imagePath;
        // A position past the end of the list falls back to the placeholder key. For example, with
        // 3 paths, position 3 becomes "camera_default" and shows the add-photo drawable.
        if (dataList != null && dataList.size() > position) {
            imagePath = dataList.get(position);
        } else {
            imagePath = "camera_default";
        }

        // Any path containing "default" is treated as the add entry and gets the static drawable
        // instead of a Glide load.
        if (imagePath.contains("default")) {
            holder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        } else {
            // In video mode the thumbnail at the same index is loaded, not the video path itself.
            // The gray filter is applied only in the photo branch.
            if (videoThumbnailPath != null && videoThumbnailPath.size() > 0) {
                Glide.with(mContext).load("file://" + videoThumbnailPath.get(position)).into(holder.imageView);
            } else {
                Glide.with(mContext).load("file://" + imagePath).into(holder.imageView);

                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(holder.imageView);
                }
            }
        }

        // The position is stored on the checkbox so the shared onClick can tell which cell fired.
        // Rebinding overwrites it, so a recycled box reports its new position.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);
        // Checked state and tint are rewritten on every bind. With no selection the recycled
        // checkbox is reset to unchecked.
        if (selectedDataList != null && selectedDataList.size() > 0) {
            if (isInSelectedDataList(imagePath)) {
                holder.checkBox.setSupportButtonTintList(BitmapUtil.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setSupportButtonTintList(BitmapUtil.createColorStateList(Color.GRAY, dialogColor, dialogColor, dialogColor));
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setSupportButtonTintList(BitmapUtil.createColorStateList(Color.GRAY, dialogColor, dialogColor, dialogColor));
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    /**
     * Does a linear equals search through the selection and returns false when the list is null.
     * The cost grows with the selection size on every bind.
     */
    private boolean isInSelectedDataList(String selectedString) {
        boolean result = false;
        if (selectedDataList != null) {
            for (int i = 0; i < selectedDataList.size(); i++) {
                if (selectedDataList.get(i).equals(selectedString)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // The CheckBox toggles itself before its click listener runs, so isChecked() is already
        // the new value. The tint is recomputed to match it.
        if (v instanceof CheckBox) {
            AppCompatCheckBox toggleButton = (AppCompatCheckBox) v;
            int position = (Integer) toggleButton.getTag();

            int color1 = toggleButton.isChecked() ? dialogColor : Color.GRAY;
            toggleButton.setSupportButtonTintList(BitmapUtil.createColorStateList(color1, dialogColor, dialogColor, dialogColor));

            // The early return happens only when the picture listener is set and the position is
            // in range. Otherwise control continues to the video listener.
            if (isPic) {//图片
                if (dataList != null && mOnItemClickListener != null && position < dataList.size()) {
                    mOnItemClickListener.onItemClick(toggleButton, position, dataList.get(position), toggleButton.isChecked());
                    return;
                }
            }
            //视频
            if (dataList != null && mOnItemClickListener2 != null && position < dataList.size()) {
                // The video listener fires only when both lists hold this position, so the path
                // and its thumbnail arrive together.
                if (videoThumbnailPath != null && position < videoThumbnailPath.size()) {
                    mOnItemClickListener2.onItemClick(toggleButton, position, dataList.get(position), toggleButton.isChecked(), videoThumbnailPath.get(position));
                }
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnItemClickListener2(OnItemClickListener2 l) {
        mOnItemClickListener2 = l;
    }

    private class ViewHolder {
        public ImageView imageView;
        public AppCompatCheckBox checkBox;
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked checkbox, its position, the path at that position and the checked
         * state after the toggle.
         */
        void onItemClick(AppCompatCheckBox toggleButton, int position, String path, boolean isChecked);
    }


    /**
     * 图片+该图片对应的视频缩略图
     */
    public interface OnItemClickListener2 {
        /**
         * Receives the same arguments as the picture listener, plus the thumbnail path at the same
         * index.
         */
        void onItemClick(AppCompatCheckBox toggleButton, int position, String path, boolean isChecked, String videoThumbnailPath);
    }

}
