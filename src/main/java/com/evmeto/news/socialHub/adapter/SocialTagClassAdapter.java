/*
 * Shows categories (CategoryBean) as selectable tag chips in a RecyclerView, optionally led by a
 * "全部" chip with id 0. selectIndex holds the highlighted position: a tap sets it to the tapped
 * row, redraws all rows, then reports the position and bean to the click listener. Binding draws
 * the selected chip filled with the app dialogColor and every other chip in a gray or dark-mode
 * color. updateData swaps in a new list, re-adds the leading chip and selects position 0, while
 * addData and removeData edit the list in place.
 */
package com.evmeto.news.socialHub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.socialHub.bean.CategoryBean;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;

import java.util.ArrayList;

public class SocialTagClassAdapter extends RecyclerView.Adapter<SocialTagClassAdapter.ViewHolder>  {
    /**
     * The caller's list is held directly, so inserting the "全部" entry also changes the caller's
     * list.
     */
    private ArrayList<CategoryBean> mData;
    private boolean isPublishSocialDetail=false;



    private OnItemDeleteListener onItemDeleteListener;

    public OnItemClickListener mListener;

    /**
     * Starts at 0, the leading chip, when that chip is added; -1 means no chip is highlighted.
     */
    public int selectIndex;

    private Context context;

    public interface OnItemClickListener {
        void onClick(View view, int pos,CategoryBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    public ArrayList<CategoryBean> getmData(){
        return mData;
    }

    /**
     * data must be non-null when isAddAllBtn is true, because the "全部" entry is inserted into it.
     */
    public SocialTagClassAdapter(boolean isAddAllBtn, ArrayList<CategoryBean> data, Context context, boolean isPublishSocialDetail) {
        this.mData = data;
        this.context = context;
        this.isPublishSocialDetail=isPublishSocialDetail;

        if (isAddAllBtn) {
            addAllBtnData();
        } else {// 不添加"全部"按钮时 不选中任何项
            selectIndex = -1;
        }
    }

    /**
     * Inserting at index 0 shifts every existing category one position later, so positions
     * reported to the listener count this chip.
     */
    private void addAllBtnData() {
        CategoryBean categoryBean = new CategoryBean();
        categoryBean.catName = "全部";
        categoryBean.id = 0;
        mData.add(0, categoryBean);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View convertView =layoutInflater.inflate(ReaderApplication.getInstace().olderVersion ?
                 R.layout.social_class_tag_item_layout:R.layout.social_class_tag_item_layout,viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        boolean isDarkMode = ReaderApplication.getInstace().isDarkMode ;

        // Dark mode recolors the current background, which this cast requires to be a
        // GradientDrawable; both branches below then set a new background.
        if (ReaderApplication.getInstace().isDarkMode ) {
            GradientDrawable gradientDrawable = (GradientDrawable) holder.parent_layout.getBackground();
            gradientDrawable.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        CategoryBean categoryBean = mData.get(pos);
        String title = categoryBean.catName;
        // Names over 10 characters are cut to their first 10 plus "...", so a 12-character name
        // shows as 13 characters.
        if( !StringUtils.isBlank(title) && title.length() > 10){
            title = title.substring(0,10) + "...";
            holder.title.setText(title);
        }else{
            holder.title.setText(title);
        }
        if (selectIndex == pos) {
            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 20), ReaderApplication.getInstace().dialogColor, true, 0);
            holder.title.setTextColor(context.getResources().getColor( !ReaderApplication.getInstace().isDarkMode  ? R.color.white_light : R.color.white_dark));
            holder.parent_layout.setBackground(drawable);
        } else {
            holder.title.setTextColor(context.getResources().getColor( ReaderApplication.getInstace().isDarkMode  ? R.color.gray_666_dark :R.color.gray_666_light));

            // Unselected chips use white_dark when isPublishSocialDetail is set,
            // card_bg_color_dark otherwise in dark mode, and a fixed color in light mode.
            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 20), ReaderApplication.getInstace().isDarkMode  ? context.getResources().getColor(isPublishSocialDetail ?  R.color.white_dark : R.color.card_bg_color_dark):  Color.parseColor("#dddddd"), false, DisplayUtil.dip2px(context, 1.0F));
            holder.parent_layout.setBackground(drawable);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout parent_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
            parent_layout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the current layout.
                    // Redrawing all rows clears the previous highlight and draws the new one.
                    selectIndex = getLayoutPosition();
                    notifyDataSetChanged();
                    if (mListener!=null){
                        // The listener runs after the selection changes, so it sees selectIndex
                        // already set to the tapped position.
                        mListener.onClick(v,getLayoutPosition(),mData.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    /**
     * Only the new row is announced; selectIndex is not shifted, so the highlight stays on the
     * same numeric position.
     */
    public void addData(int position,CategoryBean categoryBean) {
        mData.add(position, categoryBean);
        notifyItemInserted(position);
    }

    /**
     * Selecting 0 highlights the re-added "全部" chip, which addAllBtnData inserts into the new list
     * itself.
     */
    public void updateData(ArrayList<CategoryBean> categoryBeanArrayList) {
        selectIndex = 0;
        mData = categoryBeanArrayList;
        addAllBtnData(); // 添加 全部按钮
        notifyDataSetChanged();
    }

    /**
     * Throws if position is outside the list; the rows after it move up by one.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnItemDeleteListener{
        void onItemDelete(View view, int pos);
    }
}
