/*
 * Handles the notice column's more button. It builds the same intent as a tap on the column
 * itself: NewsColumnListActivity, with the converted NoticeColumn stored as a Serializable under
 * the key column.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;

class NoticeColumnMoreClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    NoticeColumnMoreClickListener(final SubAdapter adapter, final NoticeColumn noticeColumn) {
        this.adapter = adapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens for a tap that ViewUtil.isFastDoubleClick reports as a fast repeat.
        if (!ViewUtil.isFastDoubleClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // exchangeNoticeColumn runs at tap time on the column captured at construction.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
            intent.putExtras(bundle);
            intent.setClass(adapter.mContext, NewsColumnListActivity.class);
            adapter.mContext.startActivity(intent);
        }
    }

}
