/*
 * Binds NewColumn entries into cells for the two-row column strip, reading colors, text size and
 * style type from the owning TwoLineColumnRecyclerView. The entry whose columnID matches
 * currentColumn is drawn bold in selectColor and the rest in unSelectColor; the entry carrying the
 * custom-column name becomes a tinted square icon instead of text. Clicks go to the registered
 * OnItemClickListener, and selection changes arrive through selectPosition, after which the owner
 * must refresh the rows.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.DisplayUtil;

import java.util.List;

public class TwoColumnListAdapter extends RecyclerView.Adapter<TwoColumnListAdapter.ViewHolder> {

    private Context context;
    private List<NewColumn> mData;
    private int customIconWidth = 22;
    private OnItemClickListener mListener;

    private TwoLineColumnRecyclerView twoLineColumnRecyclerView;
    private NewColumn currentColumn;

    @Deprecated
    private int currentIndex = 0;//当前选中的索引

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * data must be non-null and, when it has entries, so must currentColumn. data is kept by
     * reference, so addData and removeData edit the caller's list.
     */
    public TwoColumnListAdapter(List<NewColumn> data, Context context,
                                TwoLineColumnRecyclerView twoLineColumnRecyclerView,
                                NewColumn currentColumn) {
        this.mData = data;
        this.context = context;
        this.twoLineColumnRecyclerView = twoLineColumnRecyclerView;
        this.currentColumn = currentColumn;
        boolean selected = false;
        //根据currentColumn，设置每次更新数据源列表时，选择中元素的索引
        for (int i = 0; i < mData.size(); i++) {
            NewColumn newColumn = mData.get(i);
            if (newColumn.columnID == currentColumn.columnID) {
                currentIndex = i;
                selected = true;
                break;
            }
        }
        if (!selected && mData.size() > 0) {
            NewColumn newColumn = mData.get(0);
        }
    }

    /**
     * Swaps the list without notifying, so the caller must call a notify method afterwards.
     */
    public void setmData(List<NewColumn> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.two_column_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Marks the holder non-recyclable; since binding edits layout params in place, this keeps
        // a cell sized for the icon from being reused for a text column.
        holder.setIsRecyclable(false);
        final NewColumn twoColumnBean = mData.get(position);
        String titleName = twoColumnBean.columnName;
        ViewGroup.LayoutParams layoutParams = holder.title.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamLinearLayout = (RelativeLayout.LayoutParams) holder.parent_layout.getLayoutParams();
        //适配自定义按钮的样式
        boolean isCustomBtn = false;
        if (TwoLineColumnRecyclerView.customColumnName.equals(titleName)) {
            if (layoutParams != null) {
                // The icon cell becomes a square customIconWidth dp wide; these params are the
                // view's own object, so the change applies at its next layout.
                layoutParams.width = DisplayUtil.dip2px(context, customIconWidth);
                layoutParams.height = layoutParams.width;
            }
            //此处可以设置icon图标的着色
            isCustomBtn = true;
            Drawable drawable = context.getResources().getDrawable(R.drawable.custom_column);
            // SRC_IN tints the icon with the unselected text color.
            drawable.setColorFilter(twoLineColumnRecyclerView.unSelectColor, PorterDuff.Mode.SRC_IN);
            holder.title.setBackground(drawable);
        } else {
            holder.title.setBackground(null);
            // Names longer than five characters keep only their first five, so a seven-character
            // name keeps characters 0 to 4.
            if (titleName.length() > 5) {
                titleName = titleName.substring(0, 5);
            }
            holder.title.setText(titleName);
        }
        // Style 0 keeps the layout's own title width; style 1 fixes it at 60dp for text or 22dp
        // for the icon and makes the text auto-size uniformly.
        if (layoutParams != null &&
                TwoLineColumnRecyclerView.TwoColumnStyleType != 0) {
            if (TwoLineColumnRecyclerView.TwoColumnStyleType == 1) {
                layoutParams.width = DisplayUtil.dip2px(context, isCustomBtn ? customIconWidth : 60);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                holder.title.setLayoutParams(layoutParams);
            }
        }
        // The parent cell copies the title's width, which under style 0 may be a constant such as
        // WRAP_CONTENT rather than a pixel count.
        if (layoutParamLinearLayout != null) {
            if (layoutParams!=null) {
                layoutParamLinearLayout.width = layoutParams.width;
            }
            holder.parent_layout.setLayoutParams(layoutParamLinearLayout);
        }

        //设置字体大小
        holder.title.setTextSize(twoLineColumnRecyclerView.mTextsize);
        //设置选择和非选择的字体和样式
        if (currentColumn.columnID == twoColumnBean.columnID) {
            holder.title.setTextColor(twoLineColumnRecyclerView.selectColor);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.title.setTextColor(twoLineColumnRecyclerView.unSelectColor);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mListener != null) {
                    mListener.onClick(view, position, twoColumnBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position, NewColumn twoColumnBean);
    }

    /**
     * Only records the new selection; rows pick it up on their next bind, which scrollItemToCenter
     * triggers with notifyDataSetChanged.
     */
    public void selectPosition(int position, NewColumn column) {
        this.currentIndex = position;
        this.currentColumn = column;
    }

    /**
     * Inserts into the shared list and animates only the new row; position must be from 0 to the
     * list size, or ArrayList throws.
     */
    public void addData(int position, NewColumn column) {
        mData.add(position, column);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout parent_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }
    }

}
