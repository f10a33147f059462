/*
 * Follows the same flow as the first-entry listener, but for the second ranking entry. It reads
 * element 1 of the list and logs the analytics click with the adapter's own column as parent. It
 * then opens the details through the shared handler with the second image view.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;

import java.util.List;

class MarkRankingSecondClickListener implements View.OnClickListener{
    final SubAdapter subAdapter;
    /**
     * Must hold at least two entries, since every read uses index 1.
     */
    final List recSubsList;
    final String imgUrl;
    final SubAdapter.ViewHolderSubMarkRanking viewHolder;
    MarkRankingSecondClickListener( SubAdapter subAdapter, List recSubsList, String imgUrl, SubAdapter.ViewHolderSubMarkRanking viewHolder){
        this.subAdapter = subAdapter;
        this.recSubsList = recSubsList;
        this.imgUrl = imgUrl;
        this.viewHolder = viewHolder;
    }
    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) {
            GetuiGsDataAnalysis.getInstance().articleClickEvent("" + ((RecSubColumn.RecSubsBean) recSubsList.get(1)).getColumnID(),
                    "" + subAdapter.column.getColumnId(),
                    subAdapter.column.getColumnName(),
                    ((RecSubColumn.RecSubsBean) recSubsList.get(1)).getColumnName());
            // Passing the second image view here pairs the tap with its ranking slot.
            ActivityUtils.dealSubDetailsItemClick(subAdapter.activity, subAdapter.mContext,
                    "" + ((RecSubColumn.RecSubsBean) recSubsList.get(1)).getColumnID(), ((RecSubColumn.RecSubsBean) recSubsList.get(1)).getColumnName(),
                    imgUrl, viewHolder.lv2_img, "");
        }
    }
}
