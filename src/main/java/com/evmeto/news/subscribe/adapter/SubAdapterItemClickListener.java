/*
 * Handles a tap on any row of an AdapterView that shows the adapter's subRecList, routing the
 * row's string map as the fixed-slot listeners do. Unlike those listeners, the subscription style
 * is read from the application config on every tap instead of being fixed at construction. A
 * columnStyle of "订阅分类" opens SubMoreActivity. Other rows open SubDetailActivityK or
 * NewSubDetailActivityK.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubMoreActivity;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.HashMap;

class SubAdapterItemClickListener implements AdapterView.OnItemClickListener {
    final SubAdapter adapter;

    SubAdapterItemClickListener(final SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that ViewUtil.isFastDoubleClick flags are ignored.
        if (!ViewUtil.isFastDoubleClick()){
            // Because this is read per tap, a config change takes effect on the next tap; 0 picks
            // SubDetailActivityK, and any other value picks NewSubDetailActivityK.
            int subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
            // position indexes subRecList directly, so the AdapterView's rows must match the list
            // one to one.
            HashMap<String, String> tempMap = adapter.subRecList.get(position);
            if ("订阅分类".equals(tempMap.get("columnStyle"))){
                Intent intent = new Intent();
                intent.setClass(adapter.mContext, SubMoreActivity.class);
                // cid is the adapter's own column id as text, and columnID is the tapped row's id.
                intent.putExtra("cid", String.valueOf(adapter.column.columnId));
                intent.putExtra("columnID", tempMap.get("columnID"));
                adapter.mContext.startActivity(intent);
            }else {
                Intent intent = new Intent();
                // A blank id or name becomes an empty string, so the detail screen always gets
                // non-null extras.
                intent.putExtra("cid",!StringUtils.isBlank(tempMap.get("columnID")) ? tempMap.get("columnID") : "");
                intent.putExtra("news_title",!StringUtils.isBlank(tempMap.get("columnName")) ? tempMap.get("columnName") : "");
                intent.putExtra("columnFullName",!StringUtils.isBlank(tempMap.get("columnName")) ? tempMap.get("columnName") : "");
                // The logo gets a 480 by 480 fill resize with auto-orient; x.jpg also gets
                // /format,webp, while x.GIF stays GIF.
                intent.putExtra("logourl", tempMap.get("imgUrl") + (tempMap.get("imgUrl")!=null && (tempMap.get("imgUrl").endsWith(".gif") || tempMap.get("imgUrl").endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                if (subStyle == 0){
                    Loger.d("zzz","SubDetailActivityK得到订阅的样式值："+subStyle);
                    intent.setClass(adapter.mContext, SubDetailActivityK.class);
                }else {
                    Loger.d("zzz","121NewSubDetailActivityK得到订阅的样式值："+subStyle);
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

}
