/*
 * Opens the news ranking screen when the ranking block's title is tapped. It skips fast double
 * clicks, a blank columnID or a null rankData. Otherwise it logs an article click event naming
 * recName from the item map, then calls subNewsRankingItemClick with columnID, recName and the
 * rank id as a string.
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
 * 订阅栏目列表样式 文章排行榜 点击
 */
class NewsRankingTitleClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final HashMap finalThisMap1;
    final RecSubColumn.RecSubsPhaseInfoBean rankData;

    NewsRankingTitleClickListener(SubAdapter adapter, HashMap finalThisMap1, RecSubColumn.RecSubsPhaseInfoBean rankData) {
        this.adapter = adapter;
        this.finalThisMap1 = finalThisMap1;
        this.rankData = rankData;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) {

            // rankData must be non-null here because getRankID is called on it below.
            if (StringUtils.isBlank((String) finalThisMap1.get("columnID")) || rankData == null) {
                return;
            }

            GetuiGsDataAnalysis.getInstance().articleClickEvent("" + (String) finalThisMap1.get("columnID"),
                    "" + adapter.column.getColumnId(), adapter.column.getColumnName(), (String) finalThisMap1.get("recName"));

            ActivityUtils.subNewsRankingItemClick(adapter.mContext, (String) finalThisMap1.get("columnID"),
                    (String) finalThisMap1.get("recName"), "" + rankData.getRankID());
        }
    }
}
