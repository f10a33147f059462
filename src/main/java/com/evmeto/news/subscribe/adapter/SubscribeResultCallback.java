/*
 * Applies the server's answer to a subscribe or unsubscribe request. The response text goes
 * through StringUtils.getAESKey with the same nonce and device ID that signed the request, and is
 * then parsed into a FolSubscribeBean. Each successful column entry restyles the clicked button,
 * updates the bean's subscribed flag, shows the server's message and posts two sticky EventBus
 * events. Each failed entry only shows a message, and a blank response changes nothing.
 */
package com.evmeto.news.subscribe.adapter;

import android.graphics.drawable.GradientDrawable;

import com.evmeto.news.R;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.subscribe.bean.FolSubscribeBean;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

///订阅/反订阅结果请求接口的回调
class SubscribeResultCallback  implements CallBackListener<String> {
    /**
     * Through its click listener, gives access to the view holder, the bean, the adapter and the
     * requested type.
     */
    final TokenCallback tokenCallback;
    /**
     * Must be the nonce sent with the request, since the response is read with it.
     */
    private final String nonce;
    private final String deviceID;

    SubscribeResultCallback(TokenCallback tokenCallback,String nonce,String deviceID){
        this.tokenCallback = tokenCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {
        if (!StringUtils.isBlank(data)) {

            // A null bean or a null cid list skips every update.
            FolSubscribeBean subFolBean = FolSubscribeBean.objectFromData(StringUtils.getAESKey(nonce, deviceID, data));
            if (subFolBean != null && subFolBean.getCids() != null) {
                for (int i = 0; i < subFolBean.getCids().size(); i++) {
                    // Only successful cids change state, that of the clicked column.
                    if (subFolBean.getCids().get(i).isSuccess()) {
                        // The response's type, not the requested one, decides the style. "0" shows
                        // the not-subscribed text in the adapter's dialog color; any other value
                        // shows the subscribed text in grey.
                        if (subFolBean.getType().equals("0")) {
                            //未订阅
                            tokenCallback.clickListener.viewHolder.subColItemDyIv.setText(tokenCallback.clickListener.subAdapter.mContext.getResources().getString(R.string.sub_jdy));
                            tokenCallback.clickListener.viewHolder.subColItemDyIv.setTextColor(tokenCallback.clickListener.subAdapter.dialogColor);
                            // The cast requires the button background to be a GradientDrawable.
                            // Its stroke is redrawn 1dp wide in the matching color.
                            GradientDrawable gd_b = (GradientDrawable) tokenCallback.clickListener.viewHolder.subColItemDyIv.getBackground();
                            gd_b.setStroke(DisplayUtil.dip2px(tokenCallback.clickListener.subAdapter.mContext, 1), tokenCallback.clickListener.subAdapter.dialogColor);//边框的宽度 和 颜色
                            tokenCallback.clickListener.viewHolder.subColItemDyIv.setBackgroundDrawable(gd_b);
                            // Clearing the flag makes the next tap send type "1".
                            tokenCallback.clickListener.recSubsBean.setIsSubscribed(false);
                        } else {
                            //已订阅
                            tokenCallback.clickListener.viewHolder.subColItemDyIv.setText(tokenCallback.clickListener.subAdapter.mContext.getResources().getString(R.string.sub_ydy));
                            tokenCallback.clickListener.viewHolder.subColItemDyIv.setTextColor(tokenCallback.clickListener.subAdapter.mContext.getResources().getColor(R.color.text_color_999));
                            GradientDrawable gd_b = (GradientDrawable) tokenCallback.clickListener.viewHolder.subColItemDyIv.getBackground();
                            gd_b.setStroke(DisplayUtil.dip2px(tokenCallback.clickListener.subAdapter.mContext, 1), tokenCallback.clickListener.subAdapter.mContext.getResources().getColor(R.color.text_color_aaa));//边框的宽度 和 颜色
                            tokenCallback.clickListener.viewHolder.subColItemDyIv.setBackgroundDrawable(gd_b);
                            // Setting the flag makes the next tap send type "0".
                            tokenCallback.clickListener.recSubsBean.setIsSubscribed(true);
                        }
                        ToastUtils.show("" + subFolBean.getCids().get(i).getMsg());

                        // EventBus keeps the latest sticky event of each type for subscribers that
                        // register later. The first event carries the requested type; the second
                        // carries the column ID and the response type for list refreshes.
                        EventBus.getDefault().postSticky(new MessageEvent.SubRecStateMessEvent(tokenCallback.type, true));
                        EventBus.getDefault().postSticky(new MessageEvent.FreshListME(true,
                                subFolBean.getCids().get(i).getCid(), subFolBean.getType()));
                    } else {

                        // Falls back to a fixed failure text when the server message is blank.
                        ToastUtils.show(!StringUtils.isBlank(subFolBean.getCids().get(i).getMsg()) ? subFolBean.getCids().get(i).getMsg() : "订阅失败");
                    }
                }
            }
        }
    }

    /**
     * A failed request shows nothing and leaves the button and bean unchanged.
     */
    @Override
    public void onFail(String data) {

    }
}
