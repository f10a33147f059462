/*
 * Holds the result of a subscription search as Gson parses it: a message, a success flag and a
 * list of matching columns. The nested SubColsBean carries each column's ID, names, links, image,
 * counts and subscription flag. The fields are public and also have getters and setters, so
 * callers may read or change them either way, and both ways touch the same storage. Static helpers
 * parse one JSON object or a JSON array into these types, and each call creates a new Gson.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索订阅号
 */

public class SearchSubscribeBean implements Serializable{

    public String msg;
    public boolean success;
    /**
     * Null when the response has no subCols key; an empty JSON array gives an empty list instead.
     */
    public List<SubColsBean> subCols;
    /**
     * Returns null for a null or empty string; malformed JSON throws JsonSyntaxException out to
     * the caller.
     */
    public static SearchSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchSubscribeBean.class);
    }
    /**
     * The TypeToken keeps SearchSubscribeBean as the list element type at runtime, so Gson builds
     * beans rather than maps.
     */
    public static List<SearchSubscribeBean> arraySearchSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<SearchSubscribeBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    public void setSubCols(List<SubColsBean> subCols) {
        this.subCols = subCols;
    }

    /**
     * Has the same fields as RecSubscribeBean.RecSubColsBean except imgBigUrl, so an imgBigUrl key
     * in the JSON is skipped when parsing into this class.
     */
    public static class SubColsBean implements Serializable{

        public int columnID;
        public String columnName;
        public String description;
        public int hasSubColumn;
        public String columnStyle;
        public String linkUrl;
        public String channelType;
        public int topCount;
        public String imgUrl;
        public int isHide;
        public String keyword;
        public String fullColumn;
        /**
         * Subscription counts are strings here, so they must be parsed before adding or numeric
         * sorting. Compared as strings, "9" sorts after "12".
         */
        public String colInitSubCount;
        /**
         * Filled from the JSON key isSubscribed and exposed through isIsSubscribed and
         * setIsSubscribed; a missing key leaves it false.
         */
        public boolean isSubscribed;
        public String colSubCount;
        public String version;
        /**
         * Parses one column object; null or empty input gives null.
         */
        public static SubColsBean objectFromData(String str) {

            return new Gson().fromJson(str, SubColsBean.class);
        }
        /**
         * Uses a TypeToken for the same reason as the outer array helper.
         */
        public static List<SubColsBean> arraySubColsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SubColsBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }
        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }
}
