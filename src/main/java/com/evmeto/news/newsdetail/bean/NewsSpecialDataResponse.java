/*
 * Gson model of a special topic's sub-column list. arrayNewsSpecialDataResponseFromData turns a
 * JSON array into one NewsSpecialDataResponse per sub-column, each pairing a ColumnEntity with its
 * ListEntity articles. NewsOneSpecialColumnFragment reads getColumn for a tab's name and hands
 * getList to GsonUtils. It skips entries whose list is null or empty. Every type here is
 * Serializable, so it can be put into a Bundle or an Intent.
 */
package com.evmeto.news.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One sub-column of a special topic (getSubColumnsDy "list"): the column and its articles.
 */
public class NewsSpecialDataResponse implements Serializable {
    public ColumnEntity column;
    /**
     * Null when the JSON entry has no "list" key. A null or empty list makes the fragment leave
     * this sub-column out, with no tab.
     */
    public List<ListEntity> list;

    /**
     * Returns null, not an empty list, when str is null or empty, because Gson gives null for
     * empty input. Callers check for null before iterating.
     */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        // The anonymous TypeToken subclass keeps the ArrayList element type at run time. With a
        // plain ArrayList.class, Gson would build generic maps instead of NewsSpecialDataResponse
        // objects.
        Type listType = new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A special topic's sub-column, converted to a Column by ExchangeColumnBean.exchangeSpecialColumn.
     */
    public static class ColumnEntity implements Serializable {
        /**
         * Gson fills these fields by matching JSON key names. Renaming one breaks parsing without
         * an error: the field just stays 0, false or null.
         */
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public String imgUrl;
        public String imgBigUrl;
        public String linkUrl;
        public int topCount;
        public int isHide;
        public int hasSubColumn;
        public boolean hasMore;
        public String colSubRelID;
        public String colLifeBg;
        public int tipOffType;
        public String showColRead;
        public String showColPubTime;
        public int topicDetailType;
        public String fullNodeName;
        public String keyword;
        public int accessType;
        public String allowUserGroupID;

        /**
         * Parses a single column object; null input gives null.
         */
        public static ColumnEntity objectFromData(String str) {
            return new Gson().fromJson(str, ColumnEntity.class);
        }

        public int getColumnID() {
            return columnID;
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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public int getIsHide() {
            return isHide;
        }
    }

    /**
     * One article of a sub-column; GsonUtils turns the list back into the string maps NewsAdapter shows.
     */
    public static class ListEntity implements Serializable {
        /**
         * Every field is a String, numeric ones included, so Gson keeps numbers as their text (a
         * JSON 12 becomes "12"). This matches the string maps the adapter reads.
         */
        public String fileID;
        public String linkID;
        public String columnID;
        public String columnName;
        public String title;
        /**
         * The JSON key is the Java keyword abstract, so the field takes another name and this
         * annotation maps it back.
         */
        @SerializedName("abstract")
        public String abstractX;
        public String articleType;
        public String publishTime;
        public String realPublishTime;
        public String source;
        public String author;
        public String pic1;
        public String pic2;
        public String pic3;
        public String imgUrl;
        public String bigPic;
        public String sharePic;
        public String videoUrl;
        public String videoTime;
        public String contentUrl;
        public String linkUrl;
        public String countClick;
        public String countPraise;
        public String countShare;
        public String countDiscuss;
        public String discussClosed;
        public String shareClosed;
        public String livingStatus;
        public String isTripleGraph;
        public String version;
        public String tag;
        public String sizeScale;
        public String isShowTitle;
        public String isHidTitle;
    }
}
