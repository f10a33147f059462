/*
 * Handles taps on the first entry of the column ranking list. After the fast-double-click guard,
 * it records an analytics click event for the first column in the list. It then passes that
 * column's ID, name, logo URL and the first image view to the shared sub-details click handler.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;

import java.util.List;

//榜单第一项的点击监听
class MarkRankingFirstClickListener implements View.OnClickListener{
    final SubAdapter subAdapter;
    /**
     * A raw list whose elements are cast to RecSubsBean. It must hold at least one entry, or
     * get(0) throws.
     */
    final List recSubsList;
    final String imgUrl;
    final SubAdapter.ViewHolderSubMarkRanking viewHolder;
    MarkRankingFirstClickListener( SubAdapter subAdapter, List recSubsList, String imgUrl, SubAdapter.ViewHolderSubMarkRanking viewHolder){
        this.subAdapter = subAdapter;
        this.recSubsList = recSubsList;
        this.imgUrl = imgUrl;
        this.viewHolder = viewHolder;
    }
    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) { //防止快速重复点击

            // Passes the clicked column's ID, then the ID and name of the column the adapter is
            // showing, then the clicked column's name.
            GetuiGsDataAnalysis.getInstance().articleClickEvent(""+((RecSubColumn.RecSubsBean) recSubsList.get(0)).getColumnID(), "" + subAdapter.column.getColumnId(),
                    subAdapter.column.getColumnName(), ((RecSubColumn.RecSubsBean) recSubsList.get(0)).getColumnName());
            ActivityUtils.dealSubDetailsItemClick(subAdapter.activity, subAdapter.mContext, "" + ((RecSubColumn.RecSubsBean) recSubsList.get(0)).getColumnID(),
                    ((RecSubColumn.RecSubsBean) recSubsList.get(0)).getColumnName(), imgUrl, viewHolder.lv1_img, "");
        }

    }
}
