/*
 * Models a circle detail response: success flag and message, the circle itself as a
 * RecSocialListBean, articles linked to its custom page and its notice list. Notices are infoBean
 * entries, which can also be parsed alone or as a list with a Gson-then-fastjson fallback.
 */
package com.evmeto.news.socialHub.bean;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SocialDetailBean implements Serializable {

//    status	string		1:互动圈子启用  0:互动圈子隐藏  2:活动圈子
//    createModuleName	string		圈子创建者
//    title	string		圈子标题
//    relArticle	string		自定义页面内容
//    countView	string		圈子浏览数
//    countHot	string		热门帖子数
//    fileID	number		圈子分类
//    imageUrl	string		圈子分类图片地址
//    description	string		圈子简介
//    showType	string		圈子显示类型（展示方式）
//    relColumnID	number		关联栏目ID
//    customView	boolean		编辑标记,如果为活动圈子，不讨论客户端是否为最新版，都需重定向
//    listStyle	string		列表样式分类,0视频saas 1图片saas  2通栏 3组图
//    circleAvatar	string		圈子头像
//    isFollow	string		圈子是否关注


    public String msg;
    public boolean success;
    public RecSocialListBean info;//圈子详情
    public ArrayList<AudioArticleBean> relArticle;//自定义页面，关联稿件列表
    public ArrayList<infoBean> noticeList;//圈子公告

    public static class infoBean implements Serializable{

        public String noticeID;
        public String status;
        public String creatTime;
        public String aid;

        private String ip;
        private String ipAddress;

        /**
         * Builds the location text on each call from ipAddress and ip through ReaderApplication,
         * as DynamicSocialListBean does.
         */
        public String getIpLocation() {
            String locationStr = ReaderApplication.getInstace().getIpLocationStr(this.ipAddress, this.ip);
            return locationStr;
        }

        public String title;
        public String content;

    }

    /**
     * Uses Gson with no fallback, so any parse exception reaches the caller.
     */
    public static SocialDetailBean objectFromData(String str) {
        return new Gson().fromJson(str, SocialDetailBean.class);
    }

    public static infoBean objectFromData2(String str) {
        try {
            str = str.replaceAll("\\\\/", "/");
            return new Gson().fromJson(str, infoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                infoBean infoBean = JSON.parseObject(str, infoBean.class);
                return infoBean;
            } catch (Exception e1) {
                e1.printStackTrace();
                return new infoBean();
            }
        }
    }

    public static ArrayList<infoBean> arrayInfoListFromData(String str) {
        try {
            str = str.replaceAll("\\\\/", "/");
            Type listType = new TypeToken<ArrayList<infoBean>>() {}.getType();
            return new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // GsonUtils.jsonString runs only on this fallback path, before fastjson; a null
                // result or a second failure gives an empty list.
                str = GsonUtils.jsonString(str);
                ArrayList<infoBean> shopBeans = (ArrayList<infoBean>) JSON.parseArray(str, infoBean.class);
                if (shopBeans == null) {
                    return new ArrayList<infoBean>();
                } else {
                    return shopBeans;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return new ArrayList<infoBean>();
            }
        }
    }

}
