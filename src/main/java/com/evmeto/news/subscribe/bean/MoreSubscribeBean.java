/*
 * Holds the "more subscriptions" reply, which objectFromData parses with Gson. Columns can arrive
 * flat in subCols or in groups in sortSubCols. Each group pairs a category header with its own
 * subCols list of the same SubColsBean type. Either list can be null, so a caller must check both
 * before choosing what to show.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 更多订阅号：按分类分组（sortSubCols），或不分类的订阅号列表（subCols）
 */

public class MoreSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Shares SubColsBean with the per-group lists, so any change to that class affects both shapes
     * of the reply.
     */
    private List<SubColsBean> subCols;
    /**
     * Null when the reply has no sortSubCols key.
     */
    private List<SortSubColsBean> sortSubCols;

    /**
     * Uses a fresh Gson on each call. Null or empty input gives null, and malformed JSON throws.
     */
    public static MoreSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, MoreSubscribeBean.class);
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

    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    public void setSubCols(List<SubColsBean> subCols) {
        this.subCols = subCols;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    public void setSortSubCols(List<SortSubColsBean> sortSubCols) {
        this.sortSubCols = sortSubCols;
    }

    /**
     * One category group. The header and the list are filled independently, so either can be null.
     */
    public static class SortSubColsBean implements Serializable {
        //分类栏目
        private SortSubColumBean sortSubColum;
        //分类下的订阅号
        private List<SubColsBean> subCols;

        public SortSubColumBean getSortSubColum() {
            return sortSubColum;
        }

        public void setSortSubColum(SortSubColumBean sortSubColum) {
            this.sortSubColum = sortSubColum;
        }

        public List<SubColsBean> getSubCols() {
            return subCols;
        }

        public void setSubCols(List<SubColsBean> subCols) {
            this.subCols = subCols;
        }

        /**
         * Holds only an ID and a name; the group's columns sit in the sibling subCols list.
         */
        public static class SortSubColumBean implements Serializable {
            private int columnID;
            private String columnName;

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
        }
    }

    /**
     * Gson fills each field from the key of the same name, and a missing key leaves the field's
     * default.
     */
    public static class SubColsBean implements Serializable {
        private int columnID;
        private String columnName;
        private String description;
        private String imgUrl;
        /**
         * Kept as a raw string; nothing here interprets it.
         */
        private String columnStyle;
        //1 时不显示
        private int isHide;
        /**
         * False when the key is absent, so a reply without it reads as not subscribed.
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

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }
}
