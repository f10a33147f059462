/*
 * Opens the news ranking screen when an item of the ranking list is tapped. Taps are dropped on a
 * fast double click, a blank columnID or a null rankData. Otherwise an article click event is
 * logged and subNewsRankingItemClick is called with columnID, recName and the rank id as a string.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;

import java.util.HashMap;

/**
 * 订阅栏目列表样式 文章排行榜 列表item点击
 */
class NewsRankingItemClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final HashMap finalThisMap1;
    final RecSubColumn.RecSubsPhaseInfoBean rankData;

    NewsRankingItemClickListener(SubAdapter adapter, HashMap finalThisMap1, RecSubColumn.RecSubsPhaseInfoBean rankData) {
        this.adapter = adapter;
        this.finalThisMap1 = finalThisMap1;
        this.rankData = rankData;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) {

            if (StringUtils.isBlank((String) finalThisMap1.get("columnID")) || rankData == null) {
                return;
            }

            // Unlike the title listener, the name logged here is the title taken from
            // adapter.thisMap, read at tap time, rather than recName from finalThisMap1.
            GetuiGsDataAnalysis.getInstance().articleClickEvent("" + (String) finalThisMap1.get("columnID"),
                    "" + adapter.column.getColumnId(), adapter.column.getColumnName(), MapUtils.getString(adapter.thisMap, "title"));

            ActivityUtils.subNewsRankingItemClick(adapter.mContext, (String) finalThisMap1.get("columnID"),
                    (String) finalThisMap1.get("recName"), "" + rankData.getRankID());
        }
    }
}
