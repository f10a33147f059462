/*
 * Opens the subscription detail screen for the first recommended subscription, passing its column
 * id, name and a resized logo URL.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.List;

class RecSubDetailClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final List<RecSubColumn.RecSubsBean> recSubList;

    RecSubDetailClickListener(final SubAdapter adapter, final List<RecSubColumn.RecSubsBean> recSubList) {
        this.adapter = adapter;
        this.recSubList = recSubList;
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored.
        if (!ViewUtil.isFastDoubleClick()) {

            Intent intent = new Intent();
            // Only element 0 is read, so the list needs at least one entry; concatenating with ""
            // turns a null value into the text "null".
            intent.putExtra("cid", "" + recSubList.get(0).getColumnID());
            intent.putExtra("news_title", "" + recSubList.get(0).getColumnName());
            intent.putExtra("columnFullName", "" + recSubList.get(0).getColumnName());
            // A resize query is appended to the logo URL, plus a webp format suffix unless the URL
            // ends in ".gif" or ".GIF". Example: "a.png" gets the suffix, "a.GIF" does not; a null
            // URL yields "null" followed by the full query.
            intent.putExtra("logourl", "" + recSubList.get(0).getImgUrl()+(recSubList.get(0).getImgUrl()!=null&&(recSubList.get(0).getImgUrl().toString().endsWith(".gif")||recSubList.get(0).getImgUrl().toString().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));//logo

            // Subscribe_style from the app configuration picks the screen: 0 gives
            // SubDetailActivityK, any other value gives NewSubDetailActivityK.
            int subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;

            if (subStyle == 0) {
                intent.setClass(adapter.mContext, SubDetailActivityK.class);
            } else {
                intent.setClass(adapter.mContext, NewSubDetailActivityK.class);
            }

            if (VersionJudgeUtils.API16()) {
                adapter.mContext.startActivity(intent);
            } else {
                adapter.mContext.startActivity(intent);
            }
        }
    }
}
