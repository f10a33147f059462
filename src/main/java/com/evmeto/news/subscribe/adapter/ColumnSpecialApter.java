/*
 * Shows RecSubColumn.RecSubsBean entries as picture-and-name items from recommend_special_item,
 * one item per list entry. No click handling is attached.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.RecSubColumn;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ColumnSpecialApter extends RecyclerView.Adapter<ColumnSpecialApter.ViewHolder> {

    Context mContext;
    List<RecSubColumn.RecSubsBean> recSubList;

    public ColumnSpecialApter(Context mContext, List<RecSubColumn.RecSubsBean> recList) {
        this.mContext = mContext;
        this.recSubList = recList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item root's layout_width and layout_height are dropped in favour
        // of the layout manager's defaults.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recommend_special_item, null);

        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecSubColumn.RecSubsBean recSubsBean = recSubList.get(position);
        //设置专题图片
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(mContext).load(recSubsBean.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_169)
                    .centerCrop()
                    .into(holder.columnSpecialImg);
        } else {
            holder.columnSpecialImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_169));
        }

        //设置专题名称
        holder.columnSpecialName.setText(recSubsBean.getColumnName());
    }

    @Override
    public int getItemCount() {
        // recList is held by reference, so the caller must notify the adapter after changing it.
        return recSubList.size();
    }

    //自定义Holder
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_special_img)
        ImageView columnSpecialImg;
        @BindView(R.id.column_special_name)
        TextView columnSpecialName;

        /**
         * ButterKnife.bind fills both fields and throws if either id is missing from the inflated
         * layout.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
