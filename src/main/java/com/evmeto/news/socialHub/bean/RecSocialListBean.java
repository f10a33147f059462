/*
 * Models one circle in a recommendation list, with display switches, counts and its creator, and
 * parses a JSON array of such circles.
 */
package com.evmeto.news.socialHub.bean;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecSocialListBean implements Serializable {

    public String status;
    public String fileID;
    public String createModuleName;
    public String title;
    public String relArticle;
    public String countHot;
    public String imageUrl;
    public String description;
    public String showType;
    public int relColumnID;
    public boolean customView;//活动  true 编辑标记  false 普通圈子
    public int listStyle;
    public String circleAvatar;
    public String isFollow;
    /**
     * The raw ip and ipAddress are public here, and unlike the post and notice beans there is no
     * getIpLocation to turn them into text.
     */
    public String ip;
    public String ipAddress;
    public String creatTime;
    public String modifyTime;
    public int showRelCount;
    public int showPosition;
    public int showTakephotoPosition;
    public int showTakephotoTime;
    public int showDayRank;
    public int showRecommendRank;
    public int showAreaRank;
    public userInfoBean userInfo;


    public static class userInfoBean implements Serializable {
        public String nickName;
        public String avatar;
        public String uid;
        public String userTpye;//用户标签  0普通会员  1V1个人认证  2V2内容运营商
    }

    /**
     * Rewrites the text as DynamicSocialListBean.arrayListFromData does: an empty attachements
     * array becomes an empty object, line breaks become two spaces and escaped slashes become
     * plain slashes. It then hands the text to Gson without GsonUtils.jsonString.
     */
    public static ArrayList<RecSocialListBean> arrayListFromData(String str) {
        try {
            str = str.replaceAll("\"attachements\":\\[]", "\"attachements\":{}");
            str = str.replaceAll("\r", "  ");
            str = str.replaceAll("\n", "  ");
            str = str.replaceAll("\\\\/", "/");
            Type listType = new TypeToken<ArrayList<RecSocialListBean>>() {}.getType();
            return new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Only this fallback runs GsonUtils.jsonString, and then fastjson's parseArray; a
                // null result or a second failure gives an empty list.
                str = GsonUtils.jsonString(str);
                ArrayList<RecSocialListBean> shopBeans = (ArrayList<RecSocialListBean>) JSON.parseArray(str, RecSocialListBean.class);
                if (shopBeans == null) {
                    return new ArrayList<RecSocialListBean>();
                } else {
                    return shopBeans;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return new ArrayList<RecSocialListBean>();
            }

        }
    }



}
