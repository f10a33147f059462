/*
 * Sends a tapped marquee item through the adapter's common item-click path. The item at the tapped
 * position is serialized with Gson, and adapter.beanToJson turns it into a string map. The map
 * goes to adapter.itemClick with a null view.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.widget.MarqueeView;
import com.google.gson.Gson;

import java.util.HashMap;

class MarqueeClickListener implements MarqueeView.OnItemClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    MarqueeClickListener(final SubAdapter adapter, final NoticeColumn noticeColumn) {
        this.adapter = adapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    public void onItemClick(int position) {
        Gson gson = new Gson();
        String json = gson.toJson(noticeColumn.getList().get(position));
        HashMap<String, String> columnsMap = adapter.beanToJson(json);
        // When beanToJson yields null, the tap opens nothing.
        if(columnsMap != null){
            adapter.itemClick(null, columnsMap);
        }
    }
}
