/*
 * Shows album media paths as a grid of cells for picking items, with a checkbox on each cell and
 * thumbnails loaded by Glide. getView ties each checkbox's checked state to whether the cell's
 * path is in selectedDataList. When the camera option is on, a "show_camera" sentinel is put first
 * in dataList, and that cell becomes a take-photo tile. Checkbox taps reach onClick through the
 * position kept in the checkbox tag, and are passed to OnItemClickListener or
 * OnItemClickListener2. The choice depends on single-image mode and on whether video thumbnails
 * are present. A tap on a whole cell opens AlbumSingleShowActivity, or calls
 * onItemContentClickListener for the camera tile.
 */
package com.evmeto.news.common.multiplechoicealbun.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmeto.news.R;
import com.evmeto.news.common.multiplechoicealbun.AlbumSingleShowActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;

public class AlbumGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private Activity activity;
    private ArrayList<String> dataList; //相册中条目的路径
    private ArrayList<String> selectedDataList; //选中图片的路径
    /**
     * Thumbnail paths read at the same position as dataList. When this list is non-empty, getView
     * loads the thumbnail instead of the path, and checkbox taps go to OnItemClickListener2.
     */
    private ArrayList<String> videoThumbnailPath;
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener2 mOnItemClickListener2;
    private onItemContentClickListener onItemContentClickListener;
    /**
     * When true, cells already selected get a disabled checkbox, and checkbox taps go to
     * onSingelItemClick.
     */
    private boolean isAddChangeSingleImage;
    private boolean isShowCamera;
    private int modifyPosition;

    /**
     * No activity is kept here, so a cell tap starts the preview from mContext.
     */
    public AlbumGridViewAdapter(Context c, ArrayList<String> dataList, ArrayList<String> selectedDataList, boolean isAddChangeSingleImage, int modifyPosition) {
        mContext = c;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
        this.isAddChangeSingleImage = isAddChangeSingleImage;
        this.modifyPosition = modifyPosition;
    }

    /**
     * With isShowCamera, a new list is built with "show_camera" at index 0 and then every caller
     * entry, so the caller's list is left as it was. For example, [a, b] becomes [show_camera, a,
     * b], getCount returns 3 and a sits at position 1.
     */
    public AlbumGridViewAdapter(Activity activity, Context c, ArrayList<String> dataList, ArrayList<String> selectedDataList,
                                boolean isAddChangeSingleImage, int modifyPosition, boolean isShowCamera) {
        this.activity = activity;
        mContext = c;
        this.selectedDataList = selectedDataList;
        this.isAddChangeSingleImage = isAddChangeSingleImage;
        this.modifyPosition = modifyPosition;
        Loger.i("AlbumGridViewAdapter", "AlbumGridViewAdapter-dataList-0-" + dataList);
        this.isShowCamera = isShowCamera;
        if (isShowCamera) {
            ArrayList<String> dataListTemp = new ArrayList<>();
            dataListTemp.add("show_camera");
            dataListTemp.addAll(dataList);
            this.dataList = dataListTemp;
        } else {
            this.dataList = dataList;
        }
    }

    /**
     * 替换数据，需要时在首位加入拍照条目
     */
    public void setDataList(ArrayList<String> dataList, ArrayList<String> selectedDataList, boolean isShowCamera) {
        // Prepends the camera sentinel the same way the constructor does, so positions again shift
        // by one when isShowCamera is true.
        if (isShowCamera) {
            ArrayList<String> dataListTemp = new ArrayList<>();
            dataListTemp.add("show_camera");
            dataListTemp.addAll(dataList);
            this.dataList = dataListTemp;
        } else {
            this.dataList = dataList;
        }
        this.selectedDataList = selectedDataList;
        // Makes the grid call getCount and getView again against the new lists.
        notifyDataSetChanged();
    }

    /**
     * 区分视频图片的封面
     */
    public AlbumGridViewAdapter(Context c, ArrayList<String> dataList, ArrayList<String> videoThumbnailPath, String isVideo) {
        // selectedDataList stays null here, so every checkbox is bound enabled and unchecked.
        // isAddChangeSingleImage stays false, so taps take the multi-select branch of onClick.
        mContext = c;
        this.dataList = dataList;
        this.videoThumbnailPath = videoThumbnailPath;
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
        ViewHolder viewHolder;
        // Inflates only when no recycled view is offered, and keeps the looked-up children in the
        // tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_imageview, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            viewHolder.flAlbumTakePhoto = convertView.findViewById(R.id.fl_album_take_photo);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.select_pic_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of the list falls back to "camera_default", which holds
        // "default".
        String s = (dataList != null && dataList.size() > position) ? dataList.get(position) : "camera_default";


        // Any path containing "default" gets the add-photo drawable. For entries that are not the
        // camera tile, the Glide load below then targets the same ImageView.
        if (s.contains("default")) {
            viewHolder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        }

        // Visibility is set in both branches because a recycled view may come from the camera tile
        // or from a media cell.
        if (s.contains("show_camera")) {
            viewHolder.flAlbumTakePhoto.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.flAlbumTakePhoto.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            if (videoThumbnailPath != null && videoThumbnailPath.size() > 0) {
                // Reads the thumbnail at the same index as dataList, so the two lists must line up
                // position by position.
                Glide.with(mContext).load("file://" + videoThumbnailPath.get(position)).centerCrop().into(viewHolder.imageView);
            } else {
                Glide.with(mContext).load("file://" + s).centerCrop().into(viewHolder.imageView);
            }
        }
        //使用tag进行操作
        viewHolder.checkBox.setTag(position);
        viewHolder.checkBox.setOnClickListener(this);
        //通过selectedDataList的数据设置checkBox的状态
        if (selectedDataList != null && selectedDataList.size() > 0) {
            if (isInSelectedDataList(s)) {
                if (isAddChangeSingleImage) {
                    viewHolder.checkBox.setEnabled(false);
                } else {
                    viewHolder.checkBox.setEnabled(true);
                }
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setEnabled(true);
                viewHolder.checkBox.setChecked(false);
            }
        } else {
            viewHolder.checkBox.setEnabled(true);
            viewHolder.checkBox.setChecked(false);
        }
        // A new listener is set on each bind, so it captures s, the path for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s.contains("show_camera")) {
                    onItemContentClickListener.onItemContentClick();
                } else {
                    Intent intent = new Intent(mContext, AlbumSingleShowActivity.class);
                    Bundle bundle = new Bundle();
                    // Both extras receive the path s.
                    bundle.putString("mediaPath", s);
                    bundle.putString("mediaType", s);
                    intent.putExtras(bundle);
                    // When mContext is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to
                    // start an activity from it.
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        if (!(mContext instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    //用于循环判断当前图片是否在选择相册的数组里
    private boolean isInSelectedDataList(String selectedString) {
        // Scans the whole list with equals on every call, which is once per bound cell; a null
        // list gives false.
        if (selectedDataList != null) {
            for (int i = 0; i < selectedDataList.size(); i++) {
                if (selectedDataList.get(i).equals(selectedString)) {
                    return true;
                }
            }
        }
        return false;
    }

    private class ViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;
        FrameLayout flAlbumTakePhoto;
    }

    //checkBox的点击事件
    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            CheckBox cb = (CheckBox) v;
            // By the time onClick runs, CheckBox has already toggled itself, so isChecked() is the
            // new state.
            int position = (Integer) cb.getTag();
            if (isAddChangeSingleImage) {
                mOnItemClickListener.onSingelItemClick(cb, position, dataList.get(position), cb.isChecked());
            } else {
                // The plain listener fires only when there are no video thumbnails and the
                // position is inside dataList.
                if (dataList != null && mOnItemClickListener != null && position < dataList.size() && videoThumbnailPath == null) {
                    mOnItemClickListener.onItemClick(cb, position, dataList.get(position), cb.isChecked());
                }
                if (dataList != null && mOnItemClickListener2 != null && position < dataList.size()) {
                    // Returns without notifying when no thumbnail exists at this position.
                    if (videoThumbnailPath == null || position >= videoThumbnailPath.size()) {
                        return;
                    }
                    mOnItemClickListener2.onItemClick(cb, position, dataList.get(position), cb.isChecked(), videoThumbnailPath.get(position));
                }
            }
        }
    }

    /**
     * 添加单张图片的监听器
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        // Receives checkbox taps for photos, in single-image or multi-select mode.
        mOnItemClickListener = l;
    }

    //点击监听器接口
    public interface OnItemClickListener {
        /**
         * path is the dataList entry at position, and isChecked is the state after the tap.
         */
        void onItemClick(CheckBox checkBox, int position, String path, boolean isChecked);

        /**
         * Called instead of onItemClick when the adapter was built with isAddChangeSingleImage
         * true.
         */
        void onSingelItemClick(CheckBox checkBox, int position, String path, boolean isChecked);
    }


    /**
     * Only receives taps when videoThumbnailPath holds an entry for the tapped position.
     */
    public void setOnItemClickListener2(OnItemClickListener2 l) {
        mOnItemClickListener2 = l;
    }

    //带视频缩略图的点击监听接口
    public interface OnItemClickListener2 {
        void onItemClick(CheckBox checkBox, int position, String path, boolean isChecked, String videoThumbnailPath);
    }

    /**
     * Must be set before the camera tile is tapped, since its click calls this listener.
     */
    public void setOnItemContentClickListener(onItemContentClickListener l) {
        onItemContentClickListener = l;
    }

    //用于判断相册拍照接口
    public interface onItemContentClickListener {
        void onItemContentClick();
    }
}
