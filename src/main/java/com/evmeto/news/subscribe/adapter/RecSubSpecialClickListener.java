/*
 * Opens the special-topic page for the first recommended subscription and reports the click.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.util.GetuiGsDataAnalysis;

import java.util.List;

class RecSubSpecialClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final List<RecSubColumn.RecSubsBean> recSubList;

    RecSubSpecialClickListener(final SubAdapter adapter, final List<RecSubColumn.RecSubsBean> recSubList) {
        this.adapter = adapter;
        this.recSubList = recSubList;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) {
            // Fast repeat taps and an empty list do nothing; only element 0 is used.
            if (recSubList.size() > 0) {
                // The click is reported with the item's file id, the adapter's cid, the adapter's
                // column name and the item's column name.
                GetuiGsDataAnalysis.getInstance().articleClickEvent("" + recSubList.get(0).getFileID(), "" + adapter.cid, adapter.column.getColumnName(), recSubList.get(0).columnName);

                Intent intent = new Intent(adapter.mContext, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();

                // The bundle carries the file id, the item's column name as title, its column id
                // as linkID and its image URL; ids become strings by concatenation with "".
                bundle.putString("fileID", "" + recSubList.get(0).getFileID());
                bundle.putString("specialTitle", recSubList.get(0).columnName);
                bundle.putString("linkID", "" + recSubList.get(0).getColumnID());
                bundle.putString("titleImageUrl", recSubList.get(0).imgUrl);

                intent.putExtras(bundle);

                adapter.mContext.startActivity(intent);
            }
        }

    }
}
