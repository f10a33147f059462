/*
 * Toggles a recommended column's subscription when its button is tapped. Without a login it starts
 * the one-key login flow. A logged-in account with a user type above zero, no mobile number, and a
 * config that requires a bound phone is sent to phone binding instead. Otherwise it fetches an app
 * token through a TokenCallback holding the user ID, column ID and request type. That callback
 * posts the signed request, and the result updates this listener's view holder and bean.
 */
package com.evmeto.news.subscribe.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.StringUtils;

import java.util.HashMap;
import java.util.List;

//订阅状态的点击监听
class SubscribeClickListener implements View.OnClickListener{
    final SubAdapter subAdapter;
    /**
     * Its subscribed flag chooses the request type. The result callback flips it on success, so
     * the next tap sends the opposite type.
     */
    final RecSubColumn.RecSubsBean recSubsBean;
    final SubAdapter.ViewHolderOneSubRec viewHolder;
    final List recSubList;

    SubscribeClickListener(SubAdapter subAdapter, RecSubColumn.RecSubsBean recSubsBean, SubAdapter.ViewHolderOneSubRec viewHolder,List recSubList){
        this.subAdapter = subAdapter;
        this.recSubsBean = recSubsBean;
        this.viewHolder = viewHolder;
        this.recSubList = recSubList;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (ReaderApplication.getInstace().isLogins && ReaderApplication.getInstace().getAccountInfo() != null) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            if (account != null && account.getuType() > 0 && StringUtils.isBlank(account.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                // These flags open the login screen in phone-binding mode rather than phone-change
                // mode.
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(subAdapter.activity, subAdapter.mContext, bundle, true);
            } else {
                //uid cid  type
                String uid = String.valueOf(account.getUid());
                String cid = String.valueOf(recSubsBean.getColumnID());
                String type;
                //类型：已订阅时传"0"取消订阅，未订阅时传"1"订阅
                if (recSubsBean.isIsSubscribed()){
                    type = "0";
                }else {
                    type = "1";
                }

                String deviceId = TokenUtils.getDeviceID();
                HashMap<String, String> params = new HashMap<>();
                try {
                    // The listener passes itself so the later callbacks can reach the view holder,
                    // bean and adapter. Any exception from starting the token request is printed,
                    // and the tap ends with no visible change.
                    BaseService.getInstance().getAppToken(new TokenCallback(this,uid,cid,type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(subAdapter.activity,subAdapter.mContext,null);
        }
    }
}
