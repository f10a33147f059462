/*
 * Models one social post as the server returns it: counters, text, category and area, capture
 * details, media attachments, author and circle. Static parsers first rewrite known irregularities
 * in the raw JSON text, then run GsonUtils.jsonString and Gson. On an exception they retry with
 * fastjson's JSON. A final failure gives an empty list for lists, an empty post for one post, and
 * null for the nested attachment, user and circle objects. The IP location is worked out on each
 * read rather than stored.
 */
package com.evmeto.news.socialHub.bean;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class DynamicSocialListBean implements Serializable {

    public String id;
    public String countClick;
    private String ip;
    private String ipAddress;

    /**
     * Each call asks ReaderApplication.getIpLocationStr to build the text from the private
     * ipAddress and ip, passed in that order.
     */
    public String getIpLocation() {
        String locationStr = ReaderApplication.getInstace().getIpLocationStr(this.ipAddress, this.ip);
        return locationStr;
    }

    public String countDiscuss;//评论数
    public String countPraise;//点赞数
    public String countShare;
    public String isPraise;//用户是否点赞
    public String isFollow;//是否关注 0 未关注  1已关注

    public String content;
    public String creatTime;
    public String modifyTime;
    public long categoryID;
    public String categoryName;
    public long areaID;
    public String areaName;
    public String gpsPosition;
    public String takePhotoPosition;
    public String takePhotoTime;

    /** "1" pictures, "2" video. */
    public String attachmentType;
    /**
     * Declared as an object, so a reply with an empty array here would make Gson fail. The list
     * and single-post parsers rewrite that case to an empty object before parsing.
     */
    public attachementsBean attachements;

    public userInfoBean userInfo;
    public circleInfoBean circleInfo;

    public String status;



//    type?	string		附件类型 1:视频 2:图片
//    images?	array[object]		附件图片
//    list[index]?	object
//    url	string		图片地址
//    width	string		图片宽度
//    height	string		图片高度
//    videoInfo?	object		附件视频
//    cover?	string		视频文件封面图片
//    url?	string		视频地址
//    length?	number		视频长度  秒
//    size?	number		视频大小  单位：字节
//    videoRatio?	string		视频比例 长*宽
    public static class attachementsBean implements Serializable{
        public String type;
        public ArrayList<imagesBean> images;
        public videoInfoBean videoInfo;

        /**
         * Runs GsonUtils.jsonString, then Gson. On an exception it swaps curly double quotes for
         * single quotes and retries with fastjson, returning null if that also fails. userInfoBean
         * and circleInfoBean parse the same way.
         */
        public static attachementsBean objectFromData(String str) {
            try {
                str = GsonUtils.jsonString(str);
                return new Gson().fromJson(str, attachementsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // If GsonUtils.jsonString returned before the failure, this fallback works on
                    // its output, not on the original text.
                    str = str.replaceAll("“", "'");
                    str = str.replaceAll("”", "'");
                    attachementsBean infoBean = JSON.parseObject(str, attachementsBean.class);
                    return infoBean;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }

        @Override
        public String toString() {
            // Builds JSON-style text: a null or empty type becomes an empty string, and a null
            // images list or videoInfo adds nothing. The image list prints through
            // ArrayList.toString, which joins each imagesBean's own text as [a, b].
            return "{" +
                    "\"type\":\"" + (StringUtils.isEmpty(type)?"":type) + '\"' +
                    ", \"images\":" +(images==null ?"":images.toString()) +
                    ", \"videoInfo\":\"" +(videoInfo!=null ? videoInfo.toString() :"") + '\"' +
                    '}';
        }
    }

    public static class imagesBean implements Serializable{
        public String url;
        public String width;
        public String height;

        @Override
        public String toString() {
            // Each value is quoted as given, so a null url is written as "url":"null".
            return "{" +
                    "\"url\":\"" + url + '\"' +
                    ", \"width\":\"" + width + '\"' +
                    ", \"height\":\"" + height + '\"' +
                    '}';
        }
    }

    public static class videoInfoBean implements Serializable{
        public String url;
        public String length;
        public String size;
        public String videoRatio;
        public String cover;

        @Override
        public String toString() {
            return "{" +
                    "\"cover\":\"" + cover + '\"' +
                    ", \"url\":\"" + url + '\"' +
                    ", \"length\":\"" + length + '\"' +
                    ", \"size\":\"" + size + '\"' +
                    ", \"videoRatio\":\"" + videoRatio + '\"' +
                    '}';
        }
    }

    public static class userInfoBean implements Serializable{
        public String uid;
        public String nickName;
        public String avatar;
        public String userTpye;
        public String isFollow;
        public String relateType;//1：微信关联 无需绑定手机号  2：手机号关联

        public static userInfoBean objectFromData(String str) {
            try {
                str = GsonUtils.jsonString(str);
                return new Gson().fromJson(str, userInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    str = str.replaceAll("“", "'");
                    str = str.replaceAll("”", "'");
                    userInfoBean infoBean = JSON.parseObject(str, userInfoBean.class);
                    return infoBean;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }
    }

    //    title	string		圈子名称
//    fileID	number		圈子ID
//    type	string		圈子类型 1:机构圈 2:行业圈 3:自建圈
//    uid	string		圈子创建人
    public static class circleInfoBean implements Serializable{
        public String title;
        public String fileID;
        public String type;
        public String uid;

        public static circleInfoBean objectFromData(String str) {
            try {
                str = GsonUtils.jsonString(str);
                return new Gson().fromJson(str, circleInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    str = str.replaceAll("“", "'");
                    str = str.replaceAll("”", "'");
                    circleInfoBean infoBean = JSON.parseObject(str, circleInfoBean.class);
                    return infoBean;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }
    }

    public boolean isHeaderView = false;
    public boolean isShowCustomList = false;
    public boolean nodataFlag;

    /**
     * Cleans the text, runs GsonUtils.jsonString and parses the result with Gson into a list. On
     * an exception it retries with fastjson's parseArray, and a null result or a second failure
     * gives an empty list.
     */
    public static ArrayList<DynamicSocialListBean> arrayListFromData(String str) {
        try {
            //帖子图集attachements没有数据返回空数组，用以下正则解决此问题
            //原：
//            "attachements": [],
            //替换后：
//            "attachements": {},
            str = str.replaceAll("\"attachements\":\\[]", "\"attachements\":{}");
            // Each carriage return and newline becomes two spaces, so raw line breaks never reach
            // the parsers; line1, a newline and line2 turn into line1  line2.
            str = str.replaceAll("\r", "  ");
            str = str.replaceAll("\n", "  ");
            str = str.replaceAll("\\\\/", "/");
            String strT = GsonUtils.jsonString(str);
            Type listType = new TypeToken<ArrayList<DynamicSocialListBean>>() {}.getType();
            return new Gson().fromJson(strT, listType);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Parses str, which holds the rewritten text but not the GsonUtils.jsonString
                // result kept in strT.
                ArrayList<DynamicSocialListBean> shopBeans = (ArrayList<DynamicSocialListBean>) JSON.parseArray(str, DynamicSocialListBean.class);
                if (shopBeans == null) {
                    return new ArrayList<DynamicSocialListBean>();
                } else {
                    return shopBeans;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return new ArrayList<DynamicSocialListBean>();
            }
        }
    }

    /**
     * Unescapes slashes and rewrites an empty attachements array before GsonUtils.jsonString and
     * Gson, but leaves line breaks alone, unlike arrayListFromData. The fallback swaps curly
     * quotes and retries with fastjson.
     */
    public static DynamicSocialListBean objectFromData(String str) {
        try {
           str = str.replaceAll("\\\\/", "/");
            str = str.replaceAll("\"attachements\":\\[]", "\"attachements\":{}");
            str = GsonUtils.jsonString(str);
            return new Gson().fromJson(str, DynamicSocialListBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            try {
                str = str.replaceAll("“", "'");
                str = str.replaceAll("”", "'");
                DynamicSocialListBean infoBean = JSON.parseObject(str, DynamicSocialListBean.class);
                return infoBean;
            } catch (Exception e1) {
                e1.printStackTrace();
                // A second failure gives an empty post rather than null, unlike the nested parsers
                // above.
                return new DynamicSocialListBean();
            }
        }
    }

}
