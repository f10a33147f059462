/*
 * Opens SubHomeMoreActivityK when a recommendation group's more button is tapped. It passes the
 * group name given at construction and the adapter's cid.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.subscribe.ui.SubHomeMoreActivityK;

class HomeMoreClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final String recName;

    HomeMoreClickListener(final SubAdapter adapter, final String recName) {
        this.adapter = adapter;
        this.recName = recName;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps, as reported by ViewUtil.isFastDoubleClick, open nothing.
        if (!ViewUtil.isFastDoubleClick()){
            Intent intent = new Intent();
            intent.setClass(adapter.mContext, SubHomeMoreActivityK.class);
            intent.putExtra("columnName", recName);
            // adapter.cid is read at tap time, not captured when the listener is built.
            intent.putExtra("cid", adapter.cid);
            adapter.mContext.startActivity(intent);
        }
    }

}
