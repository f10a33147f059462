/*
 * Opens the column list screen for a notice column when its view is clicked.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;

class DuplicateNoticeColumnClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    DuplicateNoticeColumnClickListener(final SubAdapter adapter, final NoticeColumn noticeColumn) {
        this.adapter = adapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, so one tap starts one screen.
        if (!ViewUtil.isFastDoubleClick()) {
            Intent intent1 = new Intent();
            Bundle bundle1 = new Bundle();
            // The notice column is converted by ExchangeColumnBean.exchangeNoticeColumn and stored
            // as a Serializable under "column"; the screen is started from the adapter's context.
            bundle1.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
            intent1.putExtras(bundle1);
            intent1.setClass(adapter.mContext, NewsColumnListActivity.class);
            adapter.mContext.startActivity(intent1);
        }
    }
}
