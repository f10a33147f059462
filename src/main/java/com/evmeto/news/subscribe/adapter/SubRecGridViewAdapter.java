/*
 * Shows recommended subscription columns in a grid, one cell per map that holds "columnName" and
 * "imgUrl" entries. getView inflates a fresh cell on each call and fills it from the map at that
 * position. The cell image comes from Glide only when the app's isAgreeWifiLoadPic flag is set;
 * otherwise it is a fixed drawable.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;

public class SubRecGridViewAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, which getCount, getItem and getView
     * then all read.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private Context mContext;
    /**
     * Drawable supplied by the caller. It is shown when pictures are not loaded and also serves as
     * Glide's placeholder.
     */
    Drawable drawable11;

    static class ViewHolder {
        RoundImageView imageview;
        TypefaceTextView item_sub_home_rec_tv1;

    }

    public SubRecGridViewAdapter(Context context, ArrayList<HashMap<String, String>> dataList, Drawable drawable) {
        super();
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        this.mContext = context;
        this.dataList = dataList;
        this.drawable11 = drawable;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not consulted. Each call inflates a new cell and builds a new holder,
        // which is not stored as a tag.
        View view = View.inflate(mContext, R.layout.rec_sub_item_layout_new, null);

        HashMap<String, String> indexMap = dataList.get(position);
        ViewHolder holder = new ViewHolder();

        holder.imageview = (RoundImageView) view.findViewById(R.id.item_sub_home_rec_iv1);

        holder.item_sub_home_rec_tv1 = (TypefaceTextView) view.findViewById(R.id.item_sub_home_rec_tv1);
        // A missing or blank columnName shows as an empty label.
        String recName = StringUtils.isBlank(indexMap.get("columnName"))?"":indexMap.get("columnName");
        holder.item_sub_home_rec_tv1.setText(recName);



        // With the flag off, no network load starts and only the fixed drawable is shown.
        if(!ReaderApplication.getInstace().isAgreeWifiLoadPic){
            holder.imageview.setImageDrawable(drawable11);
        }else{
            Glide.with(mContext).load(indexMap.get("imgUrl"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(drawable11)
                    .into(holder.imageview);
        }


        return view;
    }
}
