/*
 * Bridges header view clicks to the adapter by passing the clicked article's key-value map
 * straight to setCurArticleHashMap, with no processing of its own.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.widget.NewHeaderViewOnClickListener;

import java.util.HashMap;

class HeaderArticleClickListener implements NewHeaderViewOnClickListener {
    final SubAdapter subAdapter;

    HeaderArticleClickListener(final SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    public void onClick(HashMap<String, String> hashMap) {
        subAdapter.setCurArticleHashMap(hashMap);
    }
}
