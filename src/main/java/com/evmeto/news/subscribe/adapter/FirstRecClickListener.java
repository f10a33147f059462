/*
 * Handles a tap on the first recommended entry in the adapter's subRecList and opens one of two
 * screens from adapter.mContext. The entry's string map decides the route. A columnStyle of "订阅分类"
 * opens SubMoreActivity. Any other entry opens a subscription detail screen, chosen by the
 * subStyle fixed when the listener was built.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubMoreActivity;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.HashMap;

class FirstRecClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    /**
     * Zero selects SubDetailActivityK; any other value, for example 2, selects
     * NewSubDetailActivityK.
     */
    final int subStyle;

    FirstRecClickListener(final SubAdapter adapter, final int subStyle) {
        this.adapter = adapter;
        this.subStyle = subStyle;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which ViewUtil.isFastDoubleClick returns true do nothing.
        if (!ViewUtil.isFastDoubleClick()){
            // Slot 0 is fixed, so subRecList must hold at least one entry when the click arrives,
            // and the entry read is whatever sits there at click time.
            HashMap<String, String> tempMap = adapter.subRecList.get(0);
            if ("订阅分类".equals(tempMap.get("columnStyle"))){
                Intent intent = new Intent();
                intent.setClass(adapter.mContext, SubMoreActivity.class);
                // cid carries the adapter's own column id as text, while columnID carries the
                // tapped entry's id unchanged.
                intent.putExtra("cid", String.valueOf(adapter.column.columnId));
                intent.putExtra("columnID", tempMap.get("columnID"));
                adapter.mContext.startActivity(intent);
            }else {
                Intent intent = new Intent();
                // A blank id or name is replaced with an empty string, so these extras are never
                // null.
                intent.putExtra("cid",!StringUtils.isBlank(tempMap.get("columnID")) ? tempMap.get("columnID") : "");
                intent.putExtra("news_title",!StringUtils.isBlank(tempMap.get("columnName")) ? tempMap.get("columnName") : "");
                intent.putExtra("columnFullName",!StringUtils.isBlank(tempMap.get("columnName")) ? tempMap.get("columnName") : "");
                // Appends an image-processing query asking for a 480 by 480 fill with auto-orient;
                // a.png also gets the /format,webp step, while a.gif or a.GIF keeps its own
                // format.
                intent.putExtra("logourl", tempMap.get("imgUrl") + (tempMap.get("imgUrl")!=null && (tempMap.get("imgUrl").endsWith(".gif") || tempMap.get("imgUrl").endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                if (subStyle == 0){
                    Loger.d("zzz","SubDetailActivityK得到订阅的样式值："+subStyle);
                    intent.setClass(adapter.mContext, SubDetailActivityK.class);
                }else {
                    Loger.d("zzz","122NewSubDetailActivityK得到订阅的样式值："+subStyle);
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
