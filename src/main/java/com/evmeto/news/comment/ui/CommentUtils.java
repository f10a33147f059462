/*
 * Shared helpers for commenting: one opens the comment screen only for a user allowed to comment,
 * and the other builds the form fields for posting a comment. gotoCommentActivity sends a user who
 * may not comment to the login flow, and an account that must first bind a phone to the
 * phone-binding flow. Otherwise it launches CommentActivity with the article's details as extras,
 * which that screen reads on start.
 */
package com.evmeto.news.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.StringUtils;

import java.util.HashMap;

public class CommentUtils {

    public static void gotoCommentActivity(Activity acts, boolean isInput, ReaderApplication readApp, Context mContext, Account act,
                                           String newsId, String newsTitle, String columnName, int articleType, int sourceType) {
        Intent commentIntentViewer = new Intent();
        if (readApp.isLogins || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {

            // Phone binding is required only when the passed account has uType above zero and no
            // mobile number, and the config flag isMustBingPhone is set. In that case the screen
            // is not opened.
            if (act != null && act.getuType() > 0 && (StringUtils.isBlank(act.getMobile())) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginCommon(acts, mContext, bundle, true);
                return;

            }
            commentIntentViewer.setClass(mContext, CommentActivity.class);

            Bundle bundleVier = new Bundle();
            bundleVier.putBoolean("isInput", isInput);
            // newsid is added only when newsId parses as an int. null, the text "null" in any
            // case, and empty are skipped. A value such as "12a" is dropped by the caught
            // exception, so CommentActivity then sees no newsid key.
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    int newsid = Integer.parseInt(newsId);
                    bundleVier.putInt("newsid", newsid);
                } catch (Exception ignored) {

                }
            }
            bundleVier.putString("topic", newsTitle);
            bundleVier.putInt("sourceType", sourceType);
            bundleVier.putString("columnFullName", columnName);
            try {
                bundleVier.putInt("articleType", articleType);
            } catch (Exception ignored) {

            }
            commentIntentViewer.putExtras(bundleVier);
            mContext.startActivity(commentIntentViewer);

        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRedirectLogin", true);
            bundle.putBoolean("isdetail", true);
            // This branch casts mContext to Activity, so the caller's context must be an Activity
            // here.
            new OneKeyLoginCommon((Activity) mContext, mContext, bundle);
        }
    }

    /**
     * Returns a raw map of strings. The title is passed through StringUtils.getEncodeStr, while
     * the comment text goes in as given.
     */
    public static HashMap getCommintCommentMap(Context mContext, int parentID,
                                               int newsid, String newsTitle, String commentMsg, int sourceType, int articleType, String userId, String userName) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sid", "zwbd");
        map.put("rootID", newsid + "");             //文章ID
        // A positive parentID such as 57 is sent as "57"; 0 or any negative id is sent as "-1".
        if (parentID > 0) {
            map.put("parentID", String.valueOf(parentID));  //回复ID
        } else {
            map.put("parentID", "-1");  //回复ID
        }
        map.put("sourceType", sourceType + "");       //评论列表文章来源
        map.put("articleType", articleType + "");
        String topic = StringUtils.getEncodeStr(newsTitle);
        map.put("topic", topic);         //标题
        map.put("content", commentMsg);         //评论内容
        map.put("userID", userId);              //用户ID
        map.put("userName", userName);        //用户名

        return map;
    }
}
