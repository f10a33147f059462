/*
 * Routes a tap on an entry of the embedded SubNewsVerticalList to the adapter's ordinary
 * itemClick, passing the entry's string map and no view.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.subscribe.ui.SubNewsVerticalList;

import java.util.HashMap;

/**
 * 订阅栏目 内置滚动列表中的item点击
 */
class NewsRankingListItemCallback implements SubNewsVerticalList.SubNewsItemClickCallBack {
    final SubAdapter adapter;

    NewsRankingListItemCallback(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void clickCallback(HashMap<String, String> map) {
        // The view argument is null here, so itemClick receives only the map on this path.
        adapter.itemClick(null, map);
    }
}
