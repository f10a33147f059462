/*
 * Opens the tapped item of the quick-flash list through the adapter's shared item-click path.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.home.adapter.QuickFlashAdapter;
import com.google.gson.Gson;

import java.util.HashMap;

class QuickFlashClickListener implements QuickFlashAdapter.OnItemTopFlashClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumnBlend;

    QuickFlashClickListener(final SubAdapter adapter, final NoticeColumn noticeColumnBlend) {
        this.adapter = adapter;
        this.noticeColumnBlend = noticeColumnBlend;
    }

    @Override
    public void onClickListener(int position) {
        Gson gson = new Gson();
        // The item at position is serialized with Gson, turned into a string map by beanToJson and
        // passed to itemClick with a null view; position must lie within the column's list, and a
        // null map skips the click.
        String s = gson.toJson((Object) noticeColumnBlend.getList().get(position));
        HashMap<String, String> hashMap = adapter.beanToJson(s);
        if (hashMap != null) {
            adapter.itemClick(null, hashMap);//走公用方法
        }
    }
}
