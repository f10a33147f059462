/*
 * Holds a parsed subscription-tab payload: one column object plus a list of column entries, both
 * filled by Gson from JSON text. The outer static factories turn a JSON object string into one
 * instance, or a JSON array string into a list of instances. ColumnBean offers the same pair of
 * factories for bare column objects. Gson matches each JSON key to the field with the same name,
 * so renaming a field silently stops that key from loading. The two nested classes declare the
 * same fields with the same types; ColumnsBean has no factories of its own and is filled as the
 * element type of the columns list.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TabMeunSubscribeBean {

    /**
     * Filled from the JSON key column; stays null when that key is absent or explicitly null in
     * the input.
     */
    private ColumnBean column;
    /**
     * Filled from the JSON key columns as a list of ColumnsBean; it is null, not an empty list,
     * when the key is missing, while an empty JSON array gives an empty list.
     */
    private List<ColumnsBean> columns;

    /**
     * Builds a fresh Gson on every call and maps the whole string onto one instance; a null or
     * empty input returns null rather than an empty object, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static TabMeunSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, TabMeunSubscribeBean.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the element type past erasure, so Gson builds a
     * TabMeunSubscribeBean for each array element instead of generic maps. The input must be a
     * top-level JSON array; an object at the top level makes fromJson throw.
     */
    public static List<TabMeunSubscribeBean> arrayTabMeunSubscribeBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<TabMeunSubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns the stored reference as is, which is null when the payload had no column key.
     */
    public ColumnBean getColumn() {
        return column;
    }

    /**
     * Replaces the reference only; the previous ColumnBean is not changed or copied.
     */
    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    /**
     * Returns the list held by this object itself, so edits made through the returned list show in
     * later calls; may be null.
     */
    public List<ColumnsBean> getColumns() {
        return columns;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list are visible through getColumns.
     */
    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Mirrors the object under the column key. Each field is read by its own name, Strings stay
     * null and ints stay 0 when their key is absent, so a missing int key cannot be told apart
     * from an explicit 0.
     */
    public static class ColumnBean {

        private String channelType;
        /**
         * String fields such as this one also accept a JSON number or boolean; Gson keeps its
         * text, so a value sent as 12 reads back as "12".
         */
        private String colInitSubCount;
        private String colLifeBg;
        /**
         * Fields declared int need a JSON number or a numeric string; any other value makes the
         * whole parse fail with JsonSyntaxException, not just this field.
         */
        private int colNaviType;
        private int colPcWeb;
        private String colSubCount;
        private int colSubRelID;
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String description;
        private String fullColumn;
        private int hasSubColumn;
        private String imgBigUrl;
        private String imgUrl;
        private String imgUrlUncheck;
        private int isHide;
        private String keyword;
        private String linkUrl;
        private int noticeCount;
        private int noticeType;
        private int showColPubTime;
        private int showColRead;
        private int topCount;
        private String version;

        /**
         * Same parse as the outer objectFromData but for a bare column object, with the same null
         * result on null or empty input.
         */
        public  static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        /**
         * Expects a top-level JSON array of column objects; the TypeToken keeps ColumnBean as the
         * element type so each element becomes a typed object.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns 0 when the JSON had no columnID key, since int fields keep their default.
         */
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

        /**
         * Kept as whatever int the JSON supplied; nothing in this class limits it to particular
         * values.
         */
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

        /**
         * Like the other int fields, reads as 0 when the key was absent.
         */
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

        /**
         * Returned exactly as the String from JSON, null when absent; a caller that needs a number
         * has to parse it and handle a null or non-numeric value.
         */
        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        /**
         * Independent of colInitSubCount; setting one of the two never updates the other.
         */
        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public int getColSubRelID() {
            return colSubRelID;
        }

        public void setColSubRelID(int colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public int getColPcWeb() {
            return colPcWeb;
        }

        public void setColPcWeb(int colPcWeb) {
            this.colPcWeb = colPcWeb;
        }

        public int getColNaviType() {
            return colNaviType;
        }

        public void setColNaviType(int colNaviType) {
            this.colNaviType = colNaviType;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(int showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        /**
         * Plain String from the payload; no format is checked when it is read or set.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Same field names and types as ColumnBean, so one JSON object loads identically into either
     * class, yet the two are unrelated types and one cannot be assigned to the other. Entries of
     * the outer columns list are built as this class.
     */
    public static class ColumnsBean {

        /**
         * Defaults follow the same rules as ColumnBean: Strings null and ints 0 when their key is
         * absent.
         */
        private String channelType;
        private String colInitSubCount;
        private String colLifeBg;
        private int colNaviType;
        private int colPcWeb;
        private String colSubCount;
        private int colSubRelID;
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String description;
        private String fullColumn;
        private int hasSubColumn;
        private String imgBigUrl;
        private String imgUrl;
        private String imgUrlUncheck;
        private int isHide;
        private String keyword;
        private String linkUrl;
        private int noticeCount;
        private int noticeType;
        private int showColPubTime;
        private int showColRead;
        private int topCount;
        private String version;

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public int getColNaviType() {
            return colNaviType;
        }

        public void setColNaviType(int colNaviType) {
            this.colNaviType = colNaviType;
        }

        public int getColPcWeb() {
            return colPcWeb;
        }

        public void setColPcWeb(int colPcWeb) {
            this.colPcWeb = colPcWeb;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public int getColSubRelID() {
            return colSubRelID;
        }

        public void setColSubRelID(int colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        /**
         * A ColumnsBean and a ColumnBean parsed from the same JSON are separate objects, so
         * changing this value never changes the other.
         */
        public int getColumnID() {
            return columnID;
        }

        /**
         * Setters here only change this object in memory; nothing in the class writes the value
         * back to JSON.
         */
        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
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

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(int showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
