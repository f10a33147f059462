/*
 * Sends a tapped top carousel item through the adapter's common item-click path. The item at pos
 * in noticeColumn's list is serialized by Gson, turned into a string map by adapter.beanToJson,
 * and passed to adapter.itemClick with no view.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.home.adapter.TopFlashAdapter;
import com.google.gson.Gson;

import java.util.HashMap;

class TopFlashClickListener implements TopFlashAdapter.OnItemTopFlashClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    TopFlashClickListener(final SubAdapter adapter, final NoticeColumn noticeColumn) {
        this.adapter = adapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    public void onClickListener(int pos) {
        Gson gson = new Gson();
        String json = gson.toJson(noticeColumn.getList().get(pos));
        HashMap<String, String> columnsMap = adapter.beanToJson(json);
        // A null map from beanToJson means the tap opens nothing.
        if(columnsMap != null){
            adapter.itemClick(null, columnsMap);
        }
    }
}
