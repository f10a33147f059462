/*
 * Holds one item's collect and praise flags and its counters, all as strings, parsed from JSON by
 * objectFromData with Gson. If parsing throws, the exception is printed and an empty instance with
 * every field null is returned. A null input string makes Gson return null instead.
 */
package com.evmeto.news.activites.bean;

import com.google.gson.Gson;

public class ActivitesSataBean {

    /**
     * Because the flags are strings, Gson stores a JSON number or boolean here as its text, so
     * true becomes "true".
     */
    private String isCollect; //是否收藏
    private String isPraise; //是否点赞
    private String sid;
    /**
     * Counters are text too, so 15 is stored as "15" and any numeric use needs parsing by the
     * caller.
     */
    private String countClick; //阅读
    private String countDiscuss; //评论
    private String countPraise; //点赞
    private String countShare; //分享
    private String countShareClick; //分享阅读
    private String countSign; //签到

    public static ActivitesSataBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, ActivitesSataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ActivitesSataBean();
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCountClick() {
        return countClick;
    }

    public void setCountClick(String countClick) {
        this.countClick = countClick;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(String countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(String countPraise) {
        this.countPraise = countPraise;
    }

    public String getCountShare() {
        return countShare;
    }

    public void setCountShare(String countShare) {
        this.countShare = countShare;
    }

    public String getCountShareClick() {
        return countShareClick;
    }

    public void setCountShareClick(String countShareClick) {
        this.countShareClick = countShareClick;
    }

    public String getCountSign() {
        return countSign;
    }

    public void setCountSign(String countSign) {
        this.countSign = countSign;
    }
}
