/*
 * Describes a guide-page or splash advertisement and turns server JSON into AdvBean objects or
 * lists with Gson, either from the whole text or from the value under a named key. Failures the
 * readers catch come back as null for single objects and as an empty list for the keyed list
 * reader.
 */
package com.evmeto.news.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导页面广告、开屏界面广告
 */

public class AdvBean implements Serializable {

    public int advID;//广告id
    public int pageTime;//广告停留时间
    public String title;//标题
    public String imgUrl;//广告页图片地址
    public int style;//0图片形式，1:带动画跑马灯样式，2:压图，3:全屏动画
    public String startTime;//广告起始时间
    public String endTime;//广告结束时间
    public int type;//0:文字样式，1:非文字样式(图片或图片动画)
    public int articleID;
    public String contentUrl;//非文字样式时的动态图片地址(zip压缩包)
    public int articleLinkID;//稿件关联id
    public int adLinkType;//广告关联的内容类型，0:空(不关联),1:稿件(文章),2:专辑(现在是图集、期刊、其他客户端暂不处理),3:投票,4:问政,5:活动,6:媒体直播,7:回忆杀,8:问卷(调查)
    public int adOrder;//广告在列表中的排序号，值越大，则表示在列表中排序越靠前/
    public int adArticleType;
    public String sharePic;//分享之后的图片
    public String adSubscript;//广告角标(空或长度<=20个字符)，当有长度，带广告角标.

    /**
     * Only these four fields are set; every other field keeps 0 or null. With no no-argument
     * constructor, Gson builds instances without calling this constructor.
     */
    public AdvBean(int id, String title, String url, int time) {
        advID = id;
        this.title = title;
        imgUrl = url;
        pageTime = time;
    }


    /**
     * json转实体类
     */
    public static AdvBean objectFromData(String data) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(data, AdvBean.class);
        } catch (Exception e) {
            // Any exception during parsing, not only bad JSON, comes back as null instead of being
            // thrown.
            return null;
        }
    }

    /**
     * json中指定字段转实体类
     */
    public static AdvBean objectFromData(String data, String arrayName) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only JSONException, from bad outer text or a missing key, is caught; if the value
            // under arrayName is not a valid AdvBean, Gson's exception propagates.
            return new Gson().fromJson(jsonObject.getString(arrayName), AdvBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * json数组转实体列表
     */
    public static List<AdvBean> arrayAdvBeanFromData(String data) {

        // The anonymous TypeToken subclass keeps the generic ArrayList<AdvBean> type so Gson
        // builds AdvBean elements; with no try block, malformed text throws.
        Type listType = new TypeToken<ArrayList<AdvBean>>() {
        }.getType();

        return new Gson().fromJson(data, listType);
    }

    /**
     * json中指定字段的数组转实体列表
     */
    public static List<AdvBean> arrayAdvBeanFromData(String data, String arrayName) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            Type listType = new TypeToken<ArrayList<AdvBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(arrayName), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing key or bad outer JSON yields an empty list, unlike the keyed single-object
        // reader, which yields null.
        return new ArrayList<>();
    }

}
