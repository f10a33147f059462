/*
 * Opens the third entry of a notice column through the adapter's shared item-click path.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.bean.NoticeColumn;
import com.google.gson.Gson;

import java.util.HashMap;

class NoticeColumnThirdItemClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    NoticeColumnThirdItemClickListener(final SubAdapter adapter, final NoticeColumn noticeColumn) {
        this.adapter = adapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        // The cast selects Gson's toJson(Object) overload; the list needs at least three entries,
        // and a null map from beanToJson skips the click.
        String s = gson.toJson((Object) noticeColumn.getList().get(2));
        HashMap<String, String> hashMap = adapter.beanToJson(s);
        if (hashMap != null) {
            adapter.itemClick(null, hashMap);//走公用方法
        }
    }
}
