/*
 * Single-list adapter that shows one region level at a time. Index 0 shows the top regions in
 * mData, 1 the city children and 2 the country children. Callers load a level with setCityData or
 * setCountryData and switch level with setCurrentIndex; each setter refreshes the list. getCount,
 * getItem and getView all branch on currentIndex, and each row shows only the entry's name.
 */
package com.evmeto.news.political.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.political.model.PoliticalCatalogResponse;
import com.evmeto.news.widget.TypefaceTextView;

import java.util.ArrayList;

public class PoliticalCityCheckAdapter extends BaseAdapter {
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> mData = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cityChild = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> countryChild = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Context context;
    /**
     * Starts at 0, showing mData; any value other than 0, 1 or 2 makes getCount return 0 and
     * leaves the list empty.
     */
    private int currentIndex = 0;

    public PoliticalCityCheckAdapter(Context context, ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> data) {
        this.context = context;
        // Keeps the caller's list reference, replacing the empty default created at the field.
        mData = data;
    }

    public void setCityData(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> data) {
        cityChild = data;
        notifyDataSetChanged();
    }

    public void setCountryData(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> data) {
        countryChild = data;
        notifyDataSetChanged();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int getCount() {
        if (currentIndex == 0) {
            return mData.size();
        } else if (currentIndex == 1) {
            return cityChild.size();
        } else if (currentIndex == 2) {
            return countryChild.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (currentIndex == 0) {
            return mData.get(position);
        } else if (currentIndex == 1) {
            return cityChild.get(position);
        } else if (currentIndex == 2) {
            return countryChild.get(position);
        }
        // For an unknown index this returns a boxed Integer 0 instead of a bean, so callers
        // casting the result must handle that case.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row and holder are inflated for every position and convertView is ignored, so no
        // row reuse takes place.
        convertView = LayoutInflater.from(context).inflate(R.layout.political_city_item, parent, false);
        ViewHolder vh = new ViewHolder(convertView);
        if (currentIndex == 0) {
            vh.item_tv.setText(mData.get(position).getName());
        } else if (currentIndex == 1) {
            vh.item_tv.setText(cityChild.get(position).getName());
        } else if (currentIndex == 2) {
            vh.item_tv.setText(countryChild.get(position).getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_tv)
        TypefaceTextView item_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
