/*
 * Opens the ranking detail screen from the ranking block's "more" control. A tap is ignored when
 * ViewUtil reports a fast double click, when the item map has no columnID, or when rankData is
 * null. Otherwise an article click event is logged with the item's column, the adapter's column
 * and recName, and subRankingDetailsClick is called with columnID, recName and the rank id as a
 * string.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;

import java.util.HashMap;

/**
 * 订阅栏目列表样式 文章排行榜 查看更多点击
 */
class MarkRankingMoreClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    /**
     * Raw item map that is read for columnID and recName on each tap.
     */
    final HashMap finalThisMap;
    final RecSubColumn.RecSubsPhaseInfoBean rankData;

    MarkRankingMoreClickListener(SubAdapter adapter, HashMap finalThisMap, RecSubColumn.RecSubsPhaseInfoBean rankData) {
        this.adapter = adapter;
        this.finalThisMap = finalThisMap;
        this.rankData = rankData;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) {

            if (StringUtils.isBlank((String) finalThisMap.get("columnID")) || rankData == null) {
                return;
            }

            GetuiGsDataAnalysis.getInstance().articleClickEvent("" + (String) finalThisMap.get("columnID"),
                    "" + adapter.column.getColumnId(), adapter.column.getColumnName(), (String) finalThisMap.get("recName"));
            ActivityUtils.subRankingDetailsClick(adapter.mContext, (String) finalThisMap.get("columnID"),
                    (String) finalThisMap.get("recName"), "" + rankData.getRankID());
        }
    }
}
