/*
 * Holds the reply listing the columns the user follows, without their articles, and objectFromData
 * parses it with Gson. Each SublistBean gives a column's ID, name and icon, the title and time of
 * its newest article, and the flowID used for paging.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 我的订阅号列表（不带文章）
 */

public class MySubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Null, not empty, when the reply has no sublist key.
     */
    private List<SublistBean> sublist;

    /**
     * Uses a fresh Gson on each call. Null or empty input returns null, and malformed JSON throws.
     */
    public static MySubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, MySubscribeBean.class);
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

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    /**
     * Fields are filled by exact name, so the JSON key must match the spelling lastetArTitle for
     * that field to be set.
     */
    public static class SublistBean implements Serializable {
        private int columnID;
        private String columnName;
        private String imgUrl;
        //最新一篇文章的标题
        private String lastetArTitle;
        //yyyy-MM-dd HH:mm:ss
        private String updateTime;
        //分页用的关注记录id
        private int flowID;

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLastetArTitle() {
            return lastetArTitle;
        }

        public void setLastetArTitle(String lastetArTitle) {
            this.lastetArTitle = lastetArTitle;
        }

        /**
         * Returns the text unparsed. A caller that needs a date must parse it with the field's
         * pattern, and that parse fails if the server sends another format.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Gives 0 when the key is absent, so a caller paging by this value cannot tell a missing
         * ID from a real 0.
         */
        public int getFlowID() {
            return flowID;
        }

        public void setFlowID(int flowID) {
            this.flowID = flowID;
        }
    }
}
