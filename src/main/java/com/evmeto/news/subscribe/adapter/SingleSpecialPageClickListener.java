/*
 * Handles a tap on a card in the single-special slider: updates read state, refreshes the slider,
 * reports the click and forwards the article to the adapter's shared item-click path.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.cardslideview.OnPageItemClickListener;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.util.GetuiGsDataAnalysis;

import java.util.HashMap;
import java.util.List;

class SingleSpecialPageClickListener implements OnPageItemClickListener {
    final SubAdapter adapter;
    final List<RecSubColumn.RecArticlesBean> recArticlesList;
    final SubAdapter.ViewHolderSingleSpecial viewHolderSingleSpecial;

    SingleSpecialPageClickListener(final SubAdapter adapter, final List<RecSubColumn.RecArticlesBean> recArticlesList,
            final SubAdapter.ViewHolderSingleSpecial viewHolderSingleSpecial) {
        this.adapter = adapter;
        this.recArticlesList = recArticlesList;
        this.viewHolderSingleSpecial = viewHolderSingleSpecial;
    }

    @Override
    public void onItemClick(View view, Object object, int position) {
        // When isReadStatusMarked returns true for this card's file id, newsRead is called for it;
        // position must lie within recArticlesList.
        int fileID2 = recArticlesList.get(position).fileID;
        if (ReadStatusHelper.isReadStatusMarked(adapter.mContext, "" + fileID2))
            ReadStatusHelper.newsRead(adapter.mContext, fileID2);
        //切换界面的时候
        viewHolderSingleSpecial.banner_view.notifyCardSlideView();
        // The slider is refreshed before the click is reported and forwarded.
        RecSubColumn.RecArticlesBean sp = recArticlesList.get(position);
        GetuiGsDataAnalysis.getInstance().articleClickEvent("" + sp.getFileID(), "" + adapter.cid, adapter.column.getColumnName(), sp.columnName);
        // Unlike the Gson-based listeners, the bean becomes a map directly through
        // MapUtils.object2HashMap, and the map goes to itemClick with a null view and no null
        // check.
        HashMap<String, String> hashMap = MapUtils.object2HashMap(sp);
        adapter.itemClick(null, hashMap);

    }
}
