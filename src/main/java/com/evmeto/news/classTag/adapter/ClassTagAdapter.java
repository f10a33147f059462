/*
 * Binds tags to RecyclerView rows showing a shortened title, a picture and a checkbox, tracking
 * the checked state of each row position in StatusMap. At construction a tag counts as checked
 * when its own isFollow is set or a followed tag with the same id is in the cached list. That
 * match also sets isFollow on the item itself. A row tap flips its entry, reports the row to
 * OnItemClickListener and redraws every row, and callers read the choices through getStatusMap.
 */
package com.evmeto.news.classTag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.classTag.bean.ClassTagBean;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassTagAdapter extends RecyclerView.Adapter<ClassTagAdapter.ViewHolder> {

    /**
     * set接口监听器
     */
    public OnItemClickListener mListener;
    /**
     * Keyed by adapter position, not tag id. onBindViewHolder unboxes the value, so every bound
     * position needs an entry.
     */
    private HashMap<Integer, Boolean> StatusMap = new HashMap<>();

    public int selectIndex = 0;

    public List<ClassTagBean> mData;
    public ArrayList<ClassTagBean> columnCacheTagList;
    private Context context;

    /**
     * The lists are stored by reference, so addData and removeData change the caller's list.
     */
    public ClassTagAdapter(List<ClassTagBean> mData, ArrayList<ClassTagBean> columnCacheTagList, Context context) {
        this.mData = mData;
        this.columnCacheTagList = columnCacheTagList;
        this.context = context;

        boolean isLogins = ReaderApplication.getInstace().isLogins;
        // Fills the map from follow state without notifying, since no rows are bound yet.
        resetStatusMap(false);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 重置statusmap
     *
     * @param isTotalReset 是否完全重置（全部false并刷新）
     */
    public void resetStatusMap(boolean isTotalReset) {

        for (int i = 0; i < mData.size(); i++) {
            // Full reset unchecks every position regardless of follow state.
            if (isTotalReset) {
                StatusMap.put(i, false);
            } else {
                ClassTagBean classTagBean1 = mData.get(i);
                boolean isFollow = classTagBean1.isFollow;
                // Example: item id 12 unfollowed while the cache holds id 12 followed gives entry
                // true and sets the item's isFollow to true.
                if (!isFollow && columnCacheTagList != null && columnCacheTagList.size() > 0) {
                    for (int j = 0; j < columnCacheTagList.size(); j++) {
                        ClassTagBean classTagBeanCache = columnCacheTagList.get(j);
                        if (classTagBeanCache.id == classTagBean1.id && classTagBeanCache.isFollow) {
                            isFollow = true;
                            mData.get(i).isFollow = true;
                        }
                    }
                }
                StatusMap.put(i, isFollow);
            }
        }
        // Only the full reset redraws; after a merge, refreshing is left to the caller.
        if (isTotalReset) {
            notifyDataSetChanged();
        }
    }

    /**
     * Changes the map only; the caller must notify for the checkbox to redraw.
     */
    public void updateStatusMap(int pos, boolean isSelect) {
        StatusMap.put(pos, isSelect);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        boolean isActivity = ReaderApplication.getInstace().olderVersion;
        View convertView;
        if (isActivity) {
            convertView = inflater.inflate(R.layout.class_tag_item_layout, parent, false);
        } else {
            convertView = inflater.inflate(R.layout.class_tag_item_layout, parent, false);
        }

        final ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String s = mData.get(position).tagName;
        // Names longer than six characters are cut, e.g. "ABCDEFGH" shows as "ABCDEF...".
        if (!StringUtils.isBlank(s) && s.length() > 6) {
            s = s.substring(0, 6) + "...";
            holder.title.setText(s);
        } else {
            holder.title.setText(s);
        }

        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(mData.get ( position ).tagPic)
                .centerCrop ())
                .placeholder ( R.drawable.holder_11 ))
                .into ( holder.pic );


        // Captured at bind time and used by the click handler below.
        boolean select = StatusMap.get(position);
        holder.right_check_img.setImageDrawable(context.getResources().getDrawable ( select?R.drawable.checkbox_sel_new_icon:R.drawable.checkbox_normal_new_icon));
        // The global gray mode also desaturates the picture and checkbox on every bind.
        if (ReaderApplication.getInstace().isOneKeyGray) {

            ColorFilterUtils.setImageView2Gray(holder.pic);
            ColorFilterUtils.setImageView2Gray(holder.right_check_img);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position and state are flipped, then notifyDataSetChanged rebinds
                // all rows so each handler captures fresh values.
                updateStatusMap(position,!select);
                if (mListener != null) {
                    mListener.onClick(v, position, mData.get(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live map, so changes made through it affect what rows display.
     */
    public HashMap<Integer, Boolean> getStatusMap() {
        return StatusMap;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void addData(int position, ClassTagBean data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView pic;
        ImageView right_check_img;
        LinearLayout parent_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            pic = itemView.findViewById(R.id.pic);
            right_check_img = itemView.findViewById(R.id.right_check_img);
            parent_layout = itemView.findViewById(R.id.parent_layout);

            // A View holds one click listener, so the listener set in onBindViewHolder replaces
            // this one whenever a row is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(v, getLayoutPosition(), mData.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, ClassTagBean item);
    }
}
