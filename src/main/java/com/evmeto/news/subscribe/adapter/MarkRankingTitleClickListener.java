/*
 * Opens the ranking detail screen when the ranking block's title is tapped. Fast double clicks, a
 * blank columnID or a null rankData end the tap early. Otherwise an article click event is logged
 * with the item's column, the adapter's column and recName, then subRankingDetailsClick receives
 * columnID, recName and the rank id. The body matches MarkRankingMoreClickListener, so the two
 * controls lead to the same screen.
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
 * 订阅栏目列表样式 文章排行榜 跳转排行榜详情的点击
 */
class MarkRankingTitleClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final HashMap finalThisMap;
    final RecSubColumn.RecSubsPhaseInfoBean rankData;

    MarkRankingTitleClickListener(SubAdapter adapter, HashMap finalThisMap, RecSubColumn.RecSubsPhaseInfoBean rankData) {
        this.adapter = adapter;
        this.finalThisMap = finalThisMap;
        this.rankData = rankData;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) {

            // The columnID check runs before rankData is dereferenced for getRankID below.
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
