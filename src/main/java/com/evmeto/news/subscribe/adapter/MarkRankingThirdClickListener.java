/*
 * Handles a tap on the third entry of a recommended-column list. After a fast-double-click guard,
 * it logs an analytics click event and then opens that column's detail page through ActivityUtils.
 * Every click reads index 2 of recSubsList, so the list must hold at least three entries when
 * tapped.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;

import java.util.List;

/**
 * 订阅栏目列表样式 推荐栏目中第三个栏目的点击跳转
 */
class MarkRankingThirdClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    /**
     * Raw list whose entries are cast to RecSubColumn.RecSubsBean on each click.
     */
    final List recSubsList;
    final String imgUrl;
    final SubAdapter.ViewHolderSubMarkRanking finalViewHolderSubMarkRanking;

    MarkRankingThirdClickListener(final SubAdapter adapter, final List recSubsList, final String imgUrl, final SubAdapter.ViewHolderSubMarkRanking finalViewHolderSubMarkRanking) {
        this.adapter = adapter;
        this.recSubsList = recSubsList;
        this.imgUrl = imgUrl;
        this.finalViewHolderSubMarkRanking = finalViewHolderSubMarkRanking;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) {

            // Analytics is logged before the jump, with the tapped column's ID and name and the
            // host column's ID and name.
            GetuiGsDataAnalysis.getInstance().articleClickEvent("" + ((RecSubColumn.RecSubsBean) recSubsList.get(2)).getColumnID(),
                    "" + adapter.column.getColumnId(), adapter.column.getColumnName(), ((RecSubColumn.RecSubsBean) recSubsList.get(2)).getColumnName());

            // The holder's lv3_img view is passed together with imgUrl, and the last argument is
            // an empty string.
            ActivityUtils.dealSubDetailsItemClick(adapter.activity, adapter.mContext, "" + ((RecSubColumn.RecSubsBean) recSubsList.get(2)).getColumnID(),
                    ((RecSubColumn.RecSubsBean) recSubsList.get(2)).getColumnName(), imgUrl, finalViewHolderSubMarkRanking.lv3_img, "");
        }
    }
}
