/*
 * Holds the server's reply for one subscription column's detail, which objectFromData parses from
 * JSON with Gson in one call. The reply's success flag and msg sit at the top, and subcolumn
 * carries the column's attributes. Gson fills fields by reflection from JSON keys of the same
 * names. Keys the reply lacks therefore keep Java defaults: false, null or 0.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Description: 订阅号详情：订阅号信息（subcolumn），文章列表 subArticallist 由页面另行解析
 */

public class DetailSubscribeBean implements Serializable {

    /**
     * Stays false when the reply has no success key, because Gson leaves a missing boolean at its
     * default.
     */
    private boolean success;
    private String msg;
    /**
     * Null when the reply has no subcolumn object, so callers must check it before reading any
     * column field.
     */
    private SubcolumnBean subcolumn;

    /**
     * Builds a fresh Gson on each call and maps the whole string onto this class. A null or empty
     * string yields null rather than an object, and malformed JSON throws JsonSyntaxException, so
     * callers need both checks.
     */
    public static DetailSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, DetailSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SubcolumnBean getSubcolumn() {
        return subcolumn;
    }

    public void setSubcolumn(SubcolumnBean subcolumn) {
        this.subcolumn = subcolumn;
    }

    public static class SubcolumnBean implements Serializable {
        private int columnID;
        private String columnName;
        private String description;
        private String imgUrl;
        private String imgBigUrl;
        /**
         * The fields from columnStyle through fullColumn are kept as raw strings; nothing here
         * parses or checks them.
         */
        private String columnStyle;
        private String showColRead;
        private String showColPubTime;
        private String channelType;
        private String fullColumn;
        private String linkUrl;
        private String keyword;
        /**
         * topCount and colSubCount are ints, so a value that is not a whole number makes Gson
         * reject the entire reply.
         */
        private int topCount;
        private int colSubCount;
        /**
         * Filled from the JSON key isSubscribed, since Gson reads the field name and not the
         * accessor names.
         */
        private boolean isSubscribed;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(int colSubCount) {
            this.colSubCount = colSubCount;
        }

        /**
         * The doubled Is in this getter's name comes from the field name. Gson ignores accessors,
         * so renaming them does not change parsing.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }
}
