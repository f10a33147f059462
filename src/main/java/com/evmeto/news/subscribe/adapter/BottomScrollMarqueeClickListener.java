/*
 * Opens the tapped entry of a scrolling marquee through the adapter's shared item-click path.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.widget.MarqueeViewAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

class BottomScrollMarqueeClickListener implements MarqueeViewAdapter.OnItemTopFlashClickListener {
    final SubAdapter adapter;
    final List bottomScrollList;

    BottomScrollMarqueeClickListener(final SubAdapter adapter, final List bottomScrollList) {
        this.adapter = adapter;
        this.bottomScrollList = bottomScrollList;
    }

    @Override
    public void onClickListener(int position) {
        // Gson serializes the element at position, beanToJson turns the JSON into a string map,
        // and itemClick gets it with a null view; a null map skips the click, and position must
        // lie within bottomScrollList.
        Gson gson = new Gson();
        String s = gson.toJson(bottomScrollList.get(position));
        HashMap<String, String> hashMap = adapter.beanToJson(s);
        if (hashMap != null) {
            adapter.itemClick(null, hashMap);//走公用方法
        }
    }
}
