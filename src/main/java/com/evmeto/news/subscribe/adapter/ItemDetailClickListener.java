/*
 * Opens a column's detail page when a recommended-column item is tapped. Taps are ignored while
 * the fast-double-click guard is active. Otherwise an intent is filled with the column's ID, its
 * name and a logo URL with resize parameters added. The target screen is then chosen from the
 * app's subscribe-style setting, and the adapter's context starts it.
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

//栏目详情页点击监听
class ItemDetailClickListener implements View.OnClickListener{
    /**
     * Supplies the context that resolves and starts the detail activity.
     */
    final SubAdapter subAdapter;
    final RecSubColumn.RecSubsBean recSubsBean;
    final String subImgUrl;

    ItemDetailClickListener(SubAdapter subAdapter, RecSubColumn.RecSubsBean recSubsBean, String subImgUrl){
        this.subAdapter = subAdapter;
        this.recSubsBean = recSubsBean;
        this.subImgUrl = subImgUrl;
    }
    @Override
    public void onClick(View v) {
        if (!ViewUtil.isFastDoubleClick()) {
            Intent intent = new Intent();
            // Concatenating with an empty string turns the numeric ID into text, and turns a null
            // value into the text "null".
            intent.putExtra("cid", "" + recSubsBean.getColumnID());
            intent.putExtra("news_title", "" + recSubsBean.getColumnName());
            intent.putExtra("columnFullName", "" + recSubsBean.getColumnName());
            // GIF logos get only the 480x480 fill resize and auto-orient parameters. Every other
            // image also gets a conversion to webp.
            intent.putExtra("logourl", subImgUrl.toString() +
                    (subImgUrl != null && (subImgUrl.toString().endsWith(".gif") ||
                            subImgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            // A value of 0 chooses the older detail screen; any other value chooses the newer one.
            int SubscribeStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
            if (SubscribeStyle == 0) {
                intent.setClass(subAdapter.mContext, SubDetailActivityK.class);
            } else {
                intent.setClass(subAdapter.mContext, NewSubDetailActivityK.class);
            }

            if (VersionJudgeUtils.API16()) {
                subAdapter.mContext.startActivity(intent);

            } else {
                subAdapter.mContext.startActivity(intent);

            }
        }
    }
}
