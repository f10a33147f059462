/*
 * Opens NewsColumnListActivity when a notice column is tapped. The NoticeColumn held since
 * construction is converted with ExchangeColumnBean.exchangeNoticeColumn and placed in a Bundle as
 * a Serializable under the key column.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;

class NoticeColumnClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final NoticeColumn noticeColumn;

    NoticeColumnClickListener(final SubAdapter adapter, final NoticeColumn noticeColumn) {
        this.adapter = adapter;
        this.noticeColumn = noticeColumn;
    }

    @Override
    public void onClick(View v) {
        // Taps that ViewUtil.isFastDoubleClick flags as rapid repeats open nothing.
        if (!ViewUtil.isFastDoubleClick()){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The conversion runs on each tap, so it reflects the noticeColumn object's state at
            // that moment.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
            intent.putExtras(bundle);
            intent.setClass(adapter.mContext,NewsColumnListActivity.class);
            adapter.mContext.startActivity(intent);
        }
    }

}
