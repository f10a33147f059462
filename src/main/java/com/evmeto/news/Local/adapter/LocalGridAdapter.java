/*
 * Shows NewColumn entries as square image tiles with a name, and opens NewsColumnListActivity for
 * a tile when it is tapped. getView inflates local_detail_street_item only when no recycled view
 * is given and keeps its ViewHolder in the view's tag. On every call it refills the image, gray
 * filter, name and click listener from the entry at that position. The list passed to the
 * constructor is kept by reference, so getCount and the click handler see later changes to it.
 */
package com.evmeto.news.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;
import com.evmeto.news.view.SelfadaptionImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class LocalGridAdapter extends BaseAdapter {
    ArrayList<NewColumn> columns;
    Context mContext;
    String columnName;

    public LocalGridAdapter(Context mContext, ArrayList<NewColumn> columns, String columnName) {
        this.columns = columns;
        this.mContext = mContext;
        this.columnName = columnName;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the NewColumn, so a caller needing the entry
        // must read columns.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.local_detail_street_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view already carries the holder set in the branch above, so the views are
            // not looked up by id again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewColumn newColumn = columns.get(position);
        if (newColumn != null) {
            viewHolder.localImg.setRatio(1f);
            Glide.with(mContext).load(newColumn.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.holder_big_11).centerCrop().into(viewHolder.localImg);
            // The gray filter is applied on top of the Glide request whenever the application-wide
            // isOneKeyGray flag is set.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(viewHolder.localImg);
            }
            viewHolder.localName.setText(newColumn.columnName);
            // A new listener is set on every bind and replaces the one a recycled view had for its
            // earlier position.
            viewHolder.streetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        // The entry is read again at click time, so it reflects the list as it is
                        // then, not as it was when the view was bound.
                        NewColumn newColumn = columns.get(position);
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        intent.putExtras(b);
                        intent.setClass(mContext, NewsColumnListActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.street_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.street_name)
        TextView localName;
        @BindView(R.id.street_layout)
        LinearLayout streetLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
