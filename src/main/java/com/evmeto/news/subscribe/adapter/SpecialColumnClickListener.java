/*
 * Opens the column list screen for a special-topic column when its view is clicked.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;

class SpecialColumnClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final NewsSpecialDataResponse.ColumnEntity columnEntity;

    SpecialColumnClickListener(final SubAdapter adapter, final NewsSpecialDataResponse.ColumnEntity columnEntity) {
        this.adapter = adapter;
        this.columnEntity = columnEntity;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, so one tap starts one screen.
        if (!ViewUtil.isFastDoubleClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The column entity is converted by ExchangeColumnBean.exchangeSpecialColumn and
            // stored as a Serializable under "column", the same key the notice column listener
            // uses for this screen.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
            intent.putExtras(bundle);
            intent.setClass(adapter.mContext, NewsColumnListActivity.class);
            adapter.mContext.startActivity(intent);
        }

    }
}
