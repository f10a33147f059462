/*
 * Builds the share-invite URL from the signed-in account's invite code and invite count, leaving
 * the formatting to TokenUtils.getInviteCodeUrl.
 */
package com.evmeto.news.util;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.memberCenter.beans.Account;

/**
 * url 拼装
 */
public final class UrlBuilder {

    private UrlBuilder(){}

    public static String getShareInviteCodeUrl(){
        // With no account, the URL is built from an empty code and a count of 0.
        String inviteCode = "";
        int inviteNum = 0;
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if(account != null){
            account.getUid();
            inviteCode = account.inviteCode;
            inviteNum = account.getInviteNum();
        }

        String url = TokenUtils.getInviteCodeUrl(inviteCode, inviteNum);

        return url;
    }
}
