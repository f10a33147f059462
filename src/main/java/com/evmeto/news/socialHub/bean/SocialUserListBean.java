/*
 * Models a follow-list response, whose type separates people followed from followers, and parses a
 * JSON array of its entries.
 */
package com.evmeto.news.socialHub.bean;

import com.evmeto.news.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SocialUserListBean implements Serializable {
//    type	string		类型：我关注的人为follow，关注我的人为befollow

//    nickName	string		用户昵称
//    faceUrl	string		用户头像URL
//    postNum	string		用户发表文章总数
//    followNum	string		用户关注人数
//    fansNum	string		用户粉丝人数
//    getPraiseNum	string		用户获得点赞总数
//    isEachFollow	boolean		是否已经关注,true：已关注，编辑时需添加


    public String msg;
    public boolean success;
    public String type;
    public ArrayList<listBean> list;

    public static class listBean implements Serializable{
        public String id;
        public String relateType;
        public String relateUid;
        public String relateTime;
        /**
         * Starts false. listBean has a no-argument constructor, so Gson runs it and false remains
         * when the key is absent.
         */
        public boolean isEachFollow = false;//客户端编辑字段，无需服务端传

        //我关注的人，及关注我的人新增字段
        public String nickName;
        public String faceUrl;
        public String postNum;//帖子数量
        public String followNum;//关注数量
        public String fansNum;//粉丝数量
        public String getPraiseNum;

    }

    /**
     * Unescapes slashes, runs GsonUtils.jsonString and parses with Gson. Unlike the other list
     * parsers there is no fastjson retry, so any exception gives an empty list.
     */
    public static ArrayList<listBean> arrayInfoListFromData(String str) {
        try {
            str = str.replaceAll("\\\\/", "/");
            Type listType = new TypeToken<ArrayList<listBean>>() {}.getType();
            str = GsonUtils.jsonString(str);
            return new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<listBean>();
        }
    }
}
