/*
 * Models a recommended group of channels to subscribe to, as Gson parses it from a JSON response:
 * a tag, a name, a display style number, a message, a success flag and a list of column entries.
 * Each nested RecSubColsBean describes one column with its ID, names, links, images, counts and
 * subscription flag. Both classes offer objectFromData for a single JSON object and an array
 * method for a JSON array, and each call builds a new Gson. Gson matches JSON keys to field names,
 * so renaming a field changes which key it reads.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 要订阅的频道
 */

public class RecSubscribeBean implements Serializable {

    private String recTag;
    private String recName;
    private int subShowStyle;
    private String msg;
    private boolean success;
    /**
     * Stays null when the JSON has no recSubCols key, so callers that loop over it must check for
     * null first.
     */
    private List<RecSubColsBean> recSubCols;
    /**
     * Parses one JSON object. It returns null for a null or empty string, and malformed JSON
     * throws Gson's JsonSyntaxException because nothing here catches it.
     */
    public static RecSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, RecSubscribeBean.class);
    }
    /**
     * Needs the TypeToken so Gson knows the list holds RecSubscribeBean items; a plain List class
     * would yield maps instead of beans.
     */
    public static List<RecSubscribeBean> arrayRecSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<RecSubscribeBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }
    public String getRecTag() {
        return recTag;
    }

    public void setRecTag(String recTag) {
        this.recTag = recTag;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public int getSubShowStyle() {
        return subShowStyle;
    }

    public void setSubShowStyle(int subShowStyle) {
        this.subShowStyle = subShowStyle;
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

    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    public void setRecSubCols(List<RecSubColsBean> recSubCols) {
        this.recSubCols = recSubCols;
    }

    /**
     * One subscribable column. Flag-like values such as hasSubColumn and isHide are plain ints
     * copied from the JSON. The counts colInitSubCount and colSubCount are kept as strings, so any
     * arithmetic on them needs parsing first.
     */
    public static class RecSubColsBean implements Serializable {

        private int columnID;
        private String columnName;
        private String description;
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        private int isHide;
        private String keyword;
        private String fullColumn;
        private String colInitSubCount;
        /**
         * Gson reads this from the JSON key isSubscribed. Two accessor pairs,
         * isSubscribed/setSubscribed and isIsSubscribed/setIsSubscribed, both read and write this
         * same field, so either pair gives the same result.
         */
        private boolean isSubscribed;
        private String imgBigUrl;
        private String colSubCount;
        private String version;
        /**
         * Parses a single column object on its own, for JSON that holds one column rather than the
         * whole recommendation.
         */
        public static RecSubColsBean objectFromData(String str) {

            return new Gson().fromJson(str, RecSubColsBean.class);
        }
        /**
         * Uses the same TypeToken pattern as the outer class, keeping RecSubColsBean as the
         * element type at runtime.
         */
        public static List<RecSubColsBean> arrayRecSubColsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RecSubColsBean>>(){}.getType();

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

        public boolean isSubscribed() {
            return isSubscribed;
        }

        /**
         * Writes the same field as setIsSubscribed below.
         */
        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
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

        /**
         * A second getter for isSubscribed, named in the JavaBean style that puts "is" before a
         * field already called isSubscribed.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }
}
