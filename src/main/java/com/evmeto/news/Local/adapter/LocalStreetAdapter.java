/*
 * Binds NewColumn entries to RecyclerView items built from the same local_detail_street_item
 * layout that LocalGridAdapter uses, each showing a square image and the column name.
 * onCreateViewHolder inflates an item and binds its views once. onBindViewHolder then refills them
 * for each position and applies the gray filter when the application flag is set.
 */
package com.evmeto.news.Local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.view.SelfadaptionImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class LocalStreetAdapter extends RecyclerView.Adapter<LocalStreetAdapter.LocalViewHolder> {
    ArrayList<NewColumn> columns;
    Context mContext;
    String columnName;

    public LocalStreetAdapter(Context mContext, ArrayList<NewColumn> columns, String columnName) {
        this.columns = columns;
        this.mContext = mContext;
        this.columnName = columnName;
    }

    class LocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.street_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.street_name)
        TextView localName;

        public LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder registers itself as the click listener of the whole item view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public LocalStreetAdapter.LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item keep the layout params from its XML
        // root and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_detail_street_item, parent,
                false);
        return new LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LocalStreetAdapter.LocalViewHolder holder, int position) {
        NewColumn newColumn = columns.get(position);
        if (newColumn != null) {
            holder.localImg.setRatio(1f);
            Glide.with(mContext).load(newColumn.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_11).centerCrop().into(holder.localImg);
            // The flag is read on every bind, so items bound after it changes get the new state.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(holder.localImg);
            }
            holder.localName.setText(newColumn.columnName);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the adapter must be notified after
        // that list changes.
        return columns.size();
    }
}
